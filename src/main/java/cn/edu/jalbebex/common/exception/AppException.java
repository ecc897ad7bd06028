/*
 * Unchecked exception that keeps a message together with its underlying cause.
 */
package cn.edu.jalbebex.common.exception;

public class AppException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public AppException(String message, Throwable cause) {
        super(message, cause);
    }
}
