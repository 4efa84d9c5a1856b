package app.cache

/** A cache format that AppUtils keeps per class and ProfileInstallerCallback is handed as an event. */
interface CacheFormat
