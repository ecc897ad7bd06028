/*
 * Mapper for experiments, their link to courses (course_experiment) and their link to users
 * (user_experiment). addExperiment returns only a row count, so the new id must be read back by
 * name and guidebook URL through getCourseId before the link rows can be written. Deleting an
 * experiment takes three separate deletes.
 */
package cn.edu.jalbebex.dao.mapper;

import cn.edu.jalbebex.domain.entity.Experiment;
import cn.edu.jalbebex.domain.entity.ExperimentInfo;
import cn.edu.jalbebex.domain.entity.ExperimentInfoTeacher;

import java.util.List;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Select;

public interface ExperimentMapper {
    @Select("select * from experiment where experiment_id = #{experimentId}")
    Experiment getExperimentById(int experimentId);

    /**
     * The filter on ue.user_id discards rows without a user_experiment entry. In effect the join
     * to ue is an inner join, and only experiments assigned to that user are returned.
     */
    @Select("select ce.experiment_id,e.experiment_name,e.experiment_report_end_time,ue.experiment_report_file_url from course_experiment ce " +
            "left join experiment e on(ce.experiment_id = e.experiment_id) " +
            "left join user_experiment ue on(ce.experiment_id = ue.experiment_id) " +
            "where ue.user_id = #{userId} and ce.course_id = #{courseId} ")
    List<ExperimentInfo> getExperimentInfo(int courseId, String userId);

    @Select("select ce.experiment_id,e.experiment_name,c.course_name from course_experiment ce " +
            "left join experiment e on (ce.experiment_id=e.experiment_id) " +
            "left join courses c on(ce.course_id=c.course_id) " +
            "where c.course_id=#{courseId} and c.teacher_id = #{teacherId}")
    List<ExperimentInfoTeacher> getExperimentInfoTeacher(int courseId, String teacherId);

    /**
     * The int result is the number of inserted rows, normally 1, not the new experiment_id.
     */
    @Insert("insert into experiment(experiment_name,experiment_guidebook_url,experiment_image_url)" +
            "values(#{experimentName},#{experimentGuidebookUrl},#{experimentImageUrl})")
    int addExperiment(String experimentName, String experimentGuidebookUrl, String experimentImageUrl);

    /**
     * Despite its name, this returns experiment_id. The image URL parameter is not used in the
     * query. With no match, null cannot become an int and MyBatis throws. Two matches also throw.
     */
    @Select("select experiment_id from experiment where experiment_name=#{experimentName} and experiment_guidebook_url=#{experimentGuidebookUrl}")
    int getCourseId(String experimentName, String experimentGuidebookUrl, String experimentImageUrl);

    /**
     * Counts same-named experiments within one course only. For example, "Lab1" in course 3 gives
     * 1 even if "Lab1" also exists in course 4.
     */
    @Select("select count(*) from course_experiment ce left join  experiment e on(ce.experiment_id=e.experiment_id)" +
            " where experiment_name=#{experimentName} and course_id=#{courseId}")
    int checkExperimentName(String experimentName, int courseId);

    @Insert("insert into course_experiment(course_id,experiment_id) values(#{courseId},#{experimentId})")
    void addExperimentInCE(int courseId, int experimentId);

    /**
     * Same query as CourseMapper.selectStudents. It gives the student ids that addUserExperiment
     * is called for, one row per student.
     */
    @Select("select student_id from student_courses where course_id = #{courseId}")
    List<String> getUserIdByCourseId(int courseId);

    @Insert("insert into user_experiment(user_id,experiment_id) values(#{userId},#{experimentId})")
    void addUserExperiment(String userId, int experimentId);

    /**
     * The link rows are removed first, so no course or user row is left pointing at a deleted
     * experiment.
     */
    @Delete("delete  from user_experiment where experiment_id = #{experimentId}")
    void deleteUserExperimentById(int experimentId);

    @Delete("delete  from course_experiment where experiment_id = #{experimentId}")
    void deleteCourseExperimentById(int experimentId);

    @Delete("delete  from experiment where experiment_id = #{experimentId}")
    void deleteExperimentById(int experimentId);
}
