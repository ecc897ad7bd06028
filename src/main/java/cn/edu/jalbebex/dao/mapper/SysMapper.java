/*
 * Mapper for roles, permissions and their role_permission links. Rows are soft-deleted by setting
 * deleted = 1, so every read filters on deleted = 0. Role permissions are changed by soft-deleting
 * links and inserting new ones.
 */
package cn.edu.jalbebex.dao.mapper;

import cn.edu.jalbebex.domain.entity.Permission;
import cn.edu.jalbebex.domain.entity.Role;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Options;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface SysMapper {
    @Insert("insert into role_permission(role_id,permission_id,created_at) values(#{roleId},#{permissionId},#{createDate})")
    void insertRolePermission(Integer roleId, Integer permissionId, Date createDate);

    /**
     * Soft-deletes every active link of the role at once. For example, a role with permissions 1,
     * 2 and 5 ends with none active, and insertRolePermission can then add the new set.
     */
    @Update("update role_permission set deleted = 1,deleted_at=#{deleteTime} where role_id=#{roleId} and deleted=0")
    void deleteRolePermission(Integer roleId,Date deleteTime);

    /**
     * created_at is set by the database clock. The generated id is written back into role.id, so
     * it can be read after the call.
     */
    @Insert("insert into role(role_name,description,created_at)" +
            " values(#{roleName},#{description},sysdate())")
    @Options(useGeneratedKeys= true,keyColumn = "id",keyProperty = "id")
    void createRole(Role role);

    /**
     * Writes every listed column from the Role, so fields left null are stored as null. Setting
     * deleted here is how a role is removed.
     */
    @Update("update role set updated_at=#{updatedAt},role_name=#{roleName},description=#{description},deleted=#{deleted} where id=#{id} ")
    void updateRole(Role role);

    @Select("SELECT * FROM role WHERE deleted = 0")
    List<Role> getRoles();

    @Select("SELECT * FROM role WHERE deleted = 0 AND id = #{roleId}")
    Role getRoleById(Integer roleId);

    /**
     * The rp.deleted = 0 filter discards permissions without a link, so this acts as an inner
     * join.
     */
    @Select("select * from permission p  left join role_permission rp on (p.id = rp.permission_id)" +
            " where p.deleted = 0 and rp.deleted = 0 and rp.role_id = #{roleId}")
    List<Permission> getPermissionsByRoleId(Integer roleId);

    /**
     * Returns the active permissions missing from the role's active links, the complement of
     * getPermissionsByRoleId.
     */
    @Select("select * from permission p where p.deleted = 0 and p.id not in(select rp.permission_id from role_permission rp where rp.role_id = #{roleId} and rp.deleted = 0)")
    List<Permission> getPermmisionRoleNotHave(Integer roleId);

    @Select("select * from permission p where p.deleted = 0 and p.permission_type = 'menu'")
    List<Permission> getMenuPermissions();

    @Select("select * from permission where deleted=0")
    List<Permission> getAllPermission();

    /**
     * Soft-deletes one role-permission link and leaves the role's other links untouched.
     */
    @Update("update role_permission set deleted = 1,deleted_at=#{deleteTime} where role_id=#{roleId} and permission_id=#{permissionId} and deleted=0")
    void deleteRPermission(Integer roleId, Integer permissionId,Date deleteTime);
}
