/*
 * Experiment id and name paired with a course name, via @Data.
 */
package cn.edu.jalbebex.domain.entity;

import lombok.Data;

@Data
public class ExperimentInfoTeacher {
    private Integer experimentId;
    private String experimentName;
    private String courseName;
}
