/*
 * Sign-in state per experiment: whether it was signed and when, via @Data.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class SignInfo {
    private Integer experimentId;
    private String experimentName;
    private Boolean isSignin;
    private Date signinTime;
}
