/*
 * Mapper for experiment sign-in: a signin row holds the time window per experiment, and
 * user_experiment stores whether and when each user signed in.
 */
package cn.edu.jalbebex.dao.mapper;

import cn.edu.jalbebex.domain.entity.SignIn;
import cn.edu.jalbebex.domain.entity.SignInfo;

import java.util.Date;
import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

public interface SignInMapper {
    @Insert("insert into signin(experiment_id,from_time,end_time) values(#{experimentId},#{fromTime},#{endTime})")
    void createSignIn(int experimentId, Date fromTime,Date endTime);

    /**
     * Runs the same query as selectSign; a second signin row for one experiment makes MyBatis
     * throw.
     */
    @Select("select * from signin where experiment_id=#{experimentId}")
    SignIn selectSignIn(int experimentId);

    /**
     * Updates an existing user_experiment row only; if the user has none, no row changes and no
     * error is raised.
     */
    @Update("update user_experiment set is_signin = 1 ,signin_time = #{signTime} where experiment_id=#{experimentId} and user_id=#{userId}")
    void signSuccess(int experimentId, String userId, Date signTime);

    @Select("select * from signin where experiment_id = #{experimentId}")
    SignIn selectSign(int experimentId);

    /**
     * A primitive int: with no user_experiment row the null result cannot be mapped, and MyBatis
     * throws.
     */
    @Select("select is_signin from user_experiment where experiment_id = #{experimentId} and user_id = #{userId}")
    int checkIfSignIn(int experimentId, String userId);

    /**
     * The course_id and user_id filters drop rows without matches. The result holds only
     * experiments that have a signin window in that course and a user_experiment row for that
     * user.
     */
    @Select("select ce.experiment_id,experiment_name,is_signin,signin_time  from signin s LEFT JOIN course_experiment ce " +
            " ON(s.experiment_id=ce.experiment_id) LEFT JOIN user_experiment ue on(s.experiment_id=ue.experiment_id)" +
            " LEFT JOIN experiment e on(e.experiment_id=s.experiment_id) where course_id=#{courseId} and user_id=#{userId}")
    List<SignInfo> GetSignInfo(int courseId,String userId);
}
