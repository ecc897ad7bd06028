/*
 * Course summary that carries a teacher name; @Data supplies accessors, equals and toString.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class CourseInfo {
    private Integer courseId;
    private String courseName;
    private String teacherName;
    private Date fromTime;
    private Date endTime;
}
