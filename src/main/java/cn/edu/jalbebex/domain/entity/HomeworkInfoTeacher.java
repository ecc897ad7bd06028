/*
 * Homework id, name, deadline and question URL, with no user or course fields; built with @Data.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class HomeworkInfoTeacher {
    private Integer homeworkId;
    private String homeworkName;
    private Date homeworkEndTime;
    private String homeworkQuestionUrl;
}
