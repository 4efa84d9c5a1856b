package app.callback

/**
 * Marks a screen that hosts HybridProductAdapter's product list (the adapter checks its activity
 * for it when it is built).
 */
interface AdapterCallback
