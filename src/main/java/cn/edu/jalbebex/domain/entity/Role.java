/*
 * Role record; setting deleted to true hides it from the role queries the tests use.
 */
package cn.edu.jalbebex.domain.entity;

import java.util.Date;

import lombok.Data;

@Data
public class Role {
    private Integer id;
    private String roleName;
    private String description;
    private Date createdAt;
    private Date updatedAt;
    private Boolean deleted;
}
