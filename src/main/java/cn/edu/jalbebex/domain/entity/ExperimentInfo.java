/*
 * Experiment summary with a report deadline and a report file URL; accessors come from @Data.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class ExperimentInfo {
    private Integer experimentId;
    private String experimentName;
    private Date experimentReportEndTime;
    private String experimentReportFileUrl;
}
