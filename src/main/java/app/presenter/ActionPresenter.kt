package app.presenter

/** A Presenter that hosts action sheets: ActionClickListener2 runs the action, then notifyDismiss. */
interface ActionPresenter : Presenter
