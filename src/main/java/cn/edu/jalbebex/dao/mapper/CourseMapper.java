/*
 * MyBatis annotation mapper for courses: it reads courses by teacher, checks whether a course id
 * exists, joins a student's enrolments to course and teacher names, inserts courses and lists
 * enrolled student ids.
 */
package cn.edu.jalbebex.dao.mapper;

import cn.edu.jalbebex.domain.entity.Course;
import cn.edu.jalbebex.domain.entity.CourseInfo;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;

public interface CourseMapper {
    @Select("select * from courses where teacher_id = #{teacherId}")
    List<Course> getCourseByTeacherId(String teacherId);

    /**
     * Returns a count of 0 or 1 for a unique id, so callers compare it with zero.
     */
    @Select("select count(*) from courses where course_id = #{courseId}")
    Integer checkCourseIfExist(int courseId);

    /**
     * Left joins keep each enrolment even without a matching course or teacher row, leaving those
     * columns null. A course with two teacher_courses rows yields two rows.
     */
    @Select("select  sc.course_id,c.course_name,tc.teacher_name,c.from_time,c.end_time  from student_courses sc " +
            "left join courses c on( sc.course_id = c.course_id )" +
            "left join teacher_courses tc on(sc.course_id=tc.course_id)" +
            "    where sc.student_id=#{studentId}")
    List<CourseInfo> getCourseInfoByStudentId(String studentId);

    /**
     * No generated key is requested, so course_id stays unset on the passed Course.
     */
    @Insert("insert into courses(description,course_name,from_time,end_time,teacher_id,course_template_id,is_archived,created_at) "+
    "values(#{description},#{courseName},#{fromTime},#{endTime},#{teacherId},#{courseTemplateId},#{isArchived},#{createdAt})")
    void createCourse(Course course);

    @Select("select student_id from student_courses where course_id = #{courseId}")
    List<String> selectStudents(int courseId);
}
