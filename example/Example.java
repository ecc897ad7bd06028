/*
 * Command-line demo that plugs a password-decrypting data source into a MyBatis factory, inserts
 * one course for a teacher and prints all of that teacher's courses. The five arguments are read
 * by position, so fewer than five throws ArrayIndexOutOfBoundsException.
 */
import cn.edu.jalbebex.dao.config.EcsDataSource;
import cn.edu.jalbebex.dao.mapper.CourseMapper;
import cn.edu.jalbebex.domain.entity.Course;

import java.util.Date;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.SqlSession;
import org.apache.ibatis.session.SqlSessionFactory;
import org.apache.ibatis.session.SqlSessionFactoryBuilder;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;

/** Example JDBC_URL USER ENCRYPTED_PASSWORD TEACHER_ID COURSE_NAME, with ECS_KEY set. */
public class Example {
    public static void main(String[] args) throws Exception {
        EcsDataSource dataSource = new EcsDataSource();
        dataSource.setUrl(args[0]);
        dataSource.setUsername(args[1]);
        // The third argument stays encrypted here; getPassword decrypts it, and a value made under
        // another key makes it throw AppException.
        dataSource.setPassword(args[2]);
        SqlSessionFactory factory = new SqlSessionFactoryBuilder().build(Resources.getResourceAsStream("mybatis-config.xml"));
        // Replaces any environment the XML declares, so sessions draw connections from this data
        // source; it has to run before openSession.
        factory.getConfiguration().setEnvironment(new Environment("example", new JdbcTransactionFactory(), dataSource));

        try (SqlSession session = factory.openSession()) {
            CourseMapper courses = session.getMapper(CourseMapper.class);
            Course course = new Course();
            course.setTeacherId(args[3]);
            course.setCourseName(args[4]);
            course.setIsArchived(false);
            course.setCreatedAt(new Date());
            courses.createCourse(course);
            // openSession starts without auto-commit, so closing the session without this commit
            // would discard the insert.
            session.commit();
            for (Course c : courses.getCourseByTeacherId(args[3])) {
                System.out.println(c.getCourseId() + " " + c.getCourseName());
            }
        }
        dataSource.close();
    }
}
