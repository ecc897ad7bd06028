/*
 * Sign-in window for one experiment, from fromTime to endTime.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class SignIn {
    private Integer experimentId;
    private Date fromTime;
    private Date endTime;
}
