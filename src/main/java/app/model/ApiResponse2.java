package app.model;

//****************************************************************
public final class   ApiResponse2 {

    @v7.b("data")
    private MemberOptions data;

    @v7.b("message")
    private String message;

    @v7.b("status")
    private Integer status;

    public final MemberOptions getData() {
        return data;
    }

    public final String getMessage() {
        return message;
    }

    public final Integer getStatus() {
        return status;
    }
}
