/*
 * Mapper for homework and its per-student rows in user_homework. createHomework returns no key, so
 * selectHomeworkId finds the new id by course and name, and insertIntoUserHomework then adds one
 * row per student.
 */
package cn.edu.jalbebex.dao.mapper;

import cn.edu.jalbebex.domain.entity.Homework;
import cn.edu.jalbebex.domain.entity.HomeworkInfo;
import cn.edu.jalbebex.domain.entity.HomeworkInfoTeacher;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;

public interface HomeworkMapper {
    @Insert("insert into homework(course_id,homework_name,homework_end_time,homework_question_url,teacher_id)" +
            "values(#{courseId},#{homeworkName},#{homeworkEndTime},#{homeworkQuestionUrl},#{teacherId})")
    void createHomework(Homework homework);

    @Insert("insert into user_homework(user_id,homework_id) values(#{userId},#{homeworkId})")
    void insertIntoUserHomework(String userId,int homeworkId);

    /**
     * Removes only the homework row; deleteUserHomeworkById must be called separately for its
     * student rows.
     */
    @Delete("delete from homework where homework_id = #{homeworkId}")
    void deleteHomework(int homeworkId);

    @Delete("delete from user_homework where  homework_id = #{homeworkId}")
    void deleteUserHomeworkById(int homeworkId);

    /**
     * Counts by name across all courses, unlike selectHomeworkId, which looks within one course.
     */
    @Select("select count(*) from homework where homework_name=#{homeworkName}")
    int checkHomework(String homeworkName);

    /**
     * select * returns the columns of both tables, homework_id among them twice. HomeworkInfo is
     * filled by matching column names.
     */
    @Select("select * from user_homework uh left join homework h on (uh.homework_id=h.homework_id) " +
            "where user_id=#{studentId} and h.course_id = #{courseId}")
    List<HomeworkInfo> selectHomework(String studentId,int courseId);

    /**
     * Integer gives null when no homework matches. More than one row with the same name in a
     * course makes MyBatis throw.
     */
    @Select("select homework_id from homework where course_id=#{courseId} and homework_name = #{homeworkName}")
    Integer selectHomeworkId(int courseId,String homeworkName);

    /**
     * Takes teacherId before courseId, the reverse of selectHomework's argument order.
     */
    @Select("select homework_id,homework_name,homework_end_time,homework_question_url from homework where course_id=#{courseId} and teacher_id=#{teacherId}")
    List<HomeworkInfoTeacher> selectHomeworkTeacher(String teacherId,int courseId);
}
