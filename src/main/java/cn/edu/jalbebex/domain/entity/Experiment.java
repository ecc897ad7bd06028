/*
 * Experiment record with its name, two URLs and a report deadline; @Data supplies the accessors.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class Experiment {
    private Integer experimentId;
    private String experimentName;
    private String experimentGuidebookUrl;
    private String experimentImageUrl;
    private Date experimentReportEndTime;
}
