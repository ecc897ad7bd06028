/*
 * Homework row joined with a user id and a homework id; @Data supplies accessors, equals and
 * toString, and fields default to null.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class HomeworkInfo {
    private String userId;
    private Integer homeworkId;
    private Integer courseId;
    private String homeworkName;
    private Date homeworkEndTime;
    private String homeworkQuestionUrl;
    private String teacherId;
}
