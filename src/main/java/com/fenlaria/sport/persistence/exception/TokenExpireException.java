/*
 * Unchecked exception for an expired token; the no-argument form supplies a fixed Chinese message
 * about a failed refresh.
 */
package com.fenlaria.sport.persistence.exception;

/**
 * token失效异常
 */

public class TokenExpireException extends RuntimeException {

    public TokenExpireException() {
        super("Refresh Token失效，刷新失败！");
    }

    public TokenExpireException(String message) {
        super(message);
    }

}
