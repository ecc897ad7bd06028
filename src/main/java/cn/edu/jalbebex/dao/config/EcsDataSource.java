/*
 * Wraps the Druid connection pool so that the configured password is passed through
 * AESUtil.decrypt, with a key from the ECS_KEY environment variable, each time the pool asks for
 * it.
 */
package cn.edu.jalbebex.dao.config;

import cn.edu.jalbebex.common.exception.AppException;
import cn.edu.jalbebex.common.util.AESUtil;

import com.alibaba.druid.pool.DruidDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EcsDataSource extends DruidDataSource {
    private static final long serialVersionUID = -4196794152543284543L;

    private Logger logger = LoggerFactory.getLogger(getClass());

    private static final String ECS_KEY = "ECS_KEY";

    @Override
    public String getPassword() {
        String encPassword = super.getPassword();
        // With no password configured, null is returned before the environment key is read.
        if (encPassword == null) {
            return null;
        }
        // The key is read on every call, not cached, and may be null if the variable is unset.
        String pKey = System.getenv(ECS_KEY);
        logger.debug("数据源密码解密[ {} ]", encPassword);
        try {
            return AESUtil.decrypt(encPassword, pKey);
        } catch (Exception e) {
            logger.error("数据库密码解密失败！", e);
            // Any decryption error is logged and rethrown as AppException, so the pool gets no
            // connection password.
            throw new AppException("数据库密码解密失败！", e);
        }
    }
}
