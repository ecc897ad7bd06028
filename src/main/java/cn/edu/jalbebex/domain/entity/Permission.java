/*
 * Permission row that carries a role id and a permissionId besides its own id, plus a deleted flag
 * and two timestamps.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class Permission {
    private Integer id;
    private String permissionName;
    private String permissionType;
    private Boolean deleted;
    private Integer roleId;
    private Integer permissionId;
    private Date createdAt;
    private Date deletedAt;
}
