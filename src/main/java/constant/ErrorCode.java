package constant;

/**
 * Server envelope codes: 200 success, 401 and 603 end the session.
 */
public enum ErrorCode {
    C200(200),
    C401(401),
    C603(603);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
