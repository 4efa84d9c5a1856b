/*
 * Screen state holder with an untyped data payload, a loaded flag, a message and an error flag.
 * Every field except data starts non-null, with both flags FALSE. Callers must cast data to the
 * type they expect.
 */
package app.model;

public final class UiState {
    private Object data;
    private Boolean isDataLoaded = Boolean.FALSE;
    private String message = "";
    private Boolean shouldShowError = Boolean.FALSE;

    public final Object getData() {
        return this.data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final Boolean getShouldShowError() {
        return this.shouldShowError;
    }

    public final Boolean isDataLoaded() {
        return this.isDataLoaded;
    }

    public final void setData(Object obj) {
        this.data = obj;
    }

    public final void setDataLoaded(Boolean bool) {
        this.isDataLoaded = bool;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setShouldShowError(Boolean bool) {
        this.shouldShowError = bool;
    }
}
