/*
 * Data holder for a course row; @Data generates getters, setters, equals, hashCode and toString,
 * and unset wrapper fields stay null.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class Course {
    private Integer courseId;
    private String description;
    private String courseName;
    private Date fromTime;
    private Date endTime;
    private String teacherId;
    private Integer courseTemplateId;
    private Boolean isArchived;
    private Date createdAt;
}
