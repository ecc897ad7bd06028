/*
 * Checks the data source's password getter. With no password set it returns null, and a ciphertext
 * made under a key other than ECS_KEY raises AppException instead of a raw crypto exception.
 */
package cn.edu.jalbebex.dao.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import cn.edu.jalbebex.common.exception.AppException;

import org.junit.jupiter.api.Test;

class EcsDataSourceTest {
    @Test
    void passwordUnderAnotherKeyIsRefusedAndNoPasswordIsNull() {
        EcsDataSource dataSource = new EcsDataSource();
        assertNull(dataSource.getPassword());

        // "ecs_pass" encrypted under another key than the ECS_KEY that surefire sets
        dataSource.setPassword("UboUMf1JcG8eg/SZZ/1DhC==");
        AppException e = assertThrows(AppException.class, dataSource::getPassword);
        // The expected text has to match the message EcsDataSource sets, character for character.
        assertEquals("数据库密码解密失败！", e.getMessage());
    }
}
