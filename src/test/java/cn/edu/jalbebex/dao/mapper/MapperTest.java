/*
 * Integration tests for the MyBatis mappers against a MariaDB test database, each test running in
 * one session whose transaction is rolled back afterwards. One factory, built once, hands a fresh
 * session to each test. The helper methods create courses, experiments and raw rows through that
 * same session, so all writes share one transaction. Several assertions compare exact counts or
 * sets, so they assume the tables hold no other matching rows for teacher-1, for 'Homework 1' or
 * for menu permissions.
 */
package cn.edu.jalbebex.dao.mapper;

import static org.junit.jupiter.api.Assertions.*;

import cn.edu.jalbebex.dao.config.EcsDataSource;
import cn.edu.jalbebex.domain.entity.Course;
import cn.edu.jalbebex.domain.entity.Homework;
import cn.edu.jalbebex.domain.entity.Permission;
import cn.edu.jalbebex.domain.entity.Role;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.*;
import java.util.stream.Collectors;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.mapping.Environment;
import org.apache.ibatis.session.*;
import org.apache.ibatis.transaction.jdbc.JdbcTransactionFactory;
import org.junit.jupiter.api.*;

class MapperTest {
    private static final String TEACHER = "teacher-1";
    /**
     * Fixed instant whose millisecond part is zero, so it still compares equal after a round trip
     * through a column that keeps only whole seconds.
     */
    private static final Date TIME = new Date(1_800_000_000_000L);

    private static SqlSessionFactory factory;

    /**
     * Each test gets its own session; the helpers take both mappers and the JDBC connection from
     * it.
     */
    private SqlSession session;

    @BeforeAll
    static void buildFactory() throws Exception {
        EcsDataSource dataSource = new EcsDataSource();
        dataSource.setUrl("jdbc:mariadb://localhost:3306/ecs_test");
        dataSource.setUsername("ecs");
        dataSource.setPassword("twQCAP8o/xNqRqTM+yQLBX=="); // "ecs_pass" under the ECS_KEY that surefire sets
        factory = new SqlSessionFactoryBuilder().build(Resources.getResourceAsStream("mybatis-config.xml"));
        factory.getConfiguration().setEnvironment(new Environment("test", new JdbcTransactionFactory(), dataSource));
    }

    @BeforeEach
    void openSession() {
        session = factory.openSession();
    }

    @AfterEach
    void rollBack() {
        // The rollback is forced because rows written through insert() bypass MyBatis, which would
        // otherwise skip the rollback for a session it does not see as dirty.
        session.rollback(true);
        session.close();
    }

    @Test
    void courses() throws Exception {
        CourseMapper mapper = session.getMapper(CourseMapper.class);
        // Enrols s1 and s2 in the first course; the second course gets no students.
        int java = course("Java", "s1", "s2");
        course("Databases");
        // Expecting exactly two assumes teacher-1 owns no other courses in the database.
        assertEquals(2, mapper.getCourseByTeacherId(TEACHER).size());
        // The teacher name comes from teacher_courses, which no mapper writes.
        insert("insert into teacher_courses(course_id,teacher_name) values(" + java + ",'Ms. Li')");
        assertEquals("Ms. Li", mapper.getCourseInfoByStudentId("s1").get(0).getTeacherName());
        assertEquals(Set.of("s1", "s2"), Set.copyOf(mapper.selectStudents(java)));
        // checkCourseIfExist returns a count: 1 for the new id and 0 for an id that cannot exist.
        assertEquals(1, mapper.checkCourseIfExist(java));
        assertEquals(0, mapper.checkCourseIfExist(-1));
    }

    @Test
    void experiments() throws Exception {
        ExperimentMapper mapper = session.getMapper(ExperimentMapper.class);
        int courseId = course("Java", "s1");
        // Links the experiment to the course and to s1, who is already enrolled.
        int experimentId = experiment(courseId);
        assertEquals(1, mapper.checkExperimentName("Lab", courseId));
        assertEquals("/guide", mapper.getExperimentById(experimentId).getExperimentGuidebookUrl());
        assertEquals("Lab", mapper.getExperimentInfo(courseId, "s1").get(0).getExperimentName());
        assertEquals("Java", mapper.getExperimentInfoTeacher(courseId, TEACHER).get(0).getCourseName());
        // The link rows are removed first, then the experiment row they refer to.
        mapper.deleteUserExperimentById(experimentId);
        mapper.deleteCourseExperimentById(experimentId);
        mapper.deleteExperimentById(experimentId);
        // After deletion, both the lookup by id and the name check within the course find nothing.
        assertNull(mapper.getExperimentById(experimentId));
        assertEquals(0, mapper.checkExperimentName("Lab", courseId));
    }

    @Test
    void homework() throws Exception {
        HomeworkMapper mapper = session.getMapper(HomeworkMapper.class);
        int courseId = course("Java");
        Homework homework = new Homework();
        homework.setCourseId(courseId);
        homework.setHomeworkName("Homework 1");
        homework.setHomeworkEndTime(TIME);
        homework.setTeacherId(TEACHER);
        mapper.createHomework(homework);
        // Homework has no id field, so the generated id is looked up by course and name.
        int homeworkId = mapper.selectHomeworkId(courseId, "Homework 1");
        // s1 is linked directly; this course has no enrolled students.
        mapper.insertIntoUserHomework("s1", homeworkId);
        assertEquals(homeworkId, mapper.selectHomework("s1", courseId).get(0).getHomeworkId());
        assertEquals(TIME, mapper.selectHomeworkTeacher(TEACHER, courseId).get(0).getHomeworkEndTime());
        // checkHomework takes only a name, so this count assumes no other 'Homework 1' exists in
        // the table.
        assertEquals(1, mapper.checkHomework("Homework 1"));
        mapper.deleteUserHomeworkById(homeworkId);
        mapper.deleteHomework(homeworkId);
        assertEquals(0, mapper.checkHomework("Homework 1"));
    }

    @Test
    void signIn() throws Exception {
        SignInMapper mapper = session.getMapper(SignInMapper.class);
        int courseId = course("Java", "s1", "s2");
        int experimentId = experiment(courseId);
        // The window runs 600,000 ms, ten minutes, from TIME.
        mapper.createSignIn(experimentId, TIME, new Date(TIME.getTime() + 600_000));
        assertEquals(TIME, mapper.selectSignIn(experimentId).getFromTime());
        // Records s1 as signed in now; s2 never signs.
        mapper.signSuccess(experimentId, "s1", new Date());
        assertEquals(1, mapper.checkIfSignIn(experimentId, "s1"));
        assertEquals(0, mapper.checkIfSignIn(experimentId, "s2"));
        // s2 still gets a row, with isSignin false, because experiment() linked every enrolled
        // student.
        assertTrue(mapper.GetSignInfo(courseId, "s1").get(0).getIsSignin());
        assertFalse(mapper.GetSignInfo(courseId, "s2").get(0).getIsSignin());
    }

    @Test
    void roles() {
        SysMapper mapper = session.getMapper(SysMapper.class);
        Role role = new Role();
        // Even an empty role gets its generated id written back into the object.
        mapper.createRole(role);
        assertNotNull(role.getId());
        role.setRoleName("tutor");
        role.setDeleted(false);
        mapper.updateRole(role);
        assertEquals("tutor", mapper.getRoleById(role.getId()).getRoleName());
        assertTrue(mapper.getRoles().stream().anyMatch(r -> r.getId().equals(role.getId())));
        // Setting deleted to true hides the role from both getRoleById and getRoles.
        role.setDeleted(true);
        mapper.updateRole(role);
        assertNull(mapper.getRoleById(role.getId()));
        assertTrue(mapper.getRoles().stream().noneMatch(r -> r.getId().equals(role.getId())));
    }

    @Test
    void rolePermissions() throws Exception {
        SysMapper mapper = session.getMapper(SysMapper.class);
        Role role = new Role();
        mapper.createRole(role);
        int roleId = role.getId();
        // Three permissions, one 'menu' and two 'api'; insert returns each generated id.
        int menu = insert("insert into permission(permission_type) values('menu')");
        int read = insert("insert into permission(permission_type) values('api')");
        int write = insert("insert into permission(permission_type) values('api')");
        mapper.insertRolePermission(roleId, menu, new Date());
        mapper.insertRolePermission(roleId, read, new Date());
        // Only the linked permissions come back; write is the one the role lacks.
        assertEquals(Set.of(menu, read), ids(mapper.getPermissionsByRoleId(roleId)));
        assertEquals(Set.of(write), ids(mapper.getPermmisionRoleNotHave(roleId)));
        // Exact set equality here assumes the permission table starts empty.
        assertEquals(Set.of(menu), ids(mapper.getMenuPermissions()));
        assertEquals(Set.of(menu, read, write), ids(mapper.getAllPermission()));
        // deleteRPermission drops a single link, while deleteRolePermission drops all links the
        // role still has.
        mapper.deleteRPermission(roleId, read, new Date());
        assertEquals(Set.of(menu), ids(mapper.getPermissionsByRoleId(roleId)));
        mapper.deleteRolePermission(roleId, new Date());
        assertTrue(mapper.getPermissionsByRoleId(roleId).isEmpty());
    }

    /**
     * Creates a course for TEACHER and enrols the given students with raw SQL. The id is found by
     * name among the teacher's courses, so names must be unique within a test, and orElseThrow
     * throws NoSuchElementException if none matches. Student ids are pasted into the SQL, so they
     * must not contain quotes.
     */
    private int course(String name, String... students) throws Exception {
        CourseMapper mapper = session.getMapper(CourseMapper.class);
        Course course = new Course();
        course.setCourseName(name);
        course.setTeacherId(TEACHER);
        mapper.createCourse(course);
        int courseId = mapper.getCourseByTeacherId(TEACHER).stream()
                .filter(c -> name.equals(c.getCourseName())).findFirst().orElseThrow().getCourseId();
        for (String student : students) {
            insert("insert into student_courses(course_id,student_id) values(" + courseId + ",'" + student + "')");
        }
        return courseId;
    }

    /**
     * Adds the 'Lab' experiment, reads its id back by the same three values, then links it to the
     * course and to every student enrolled at that moment, so students must be enrolled before
     * this is called.
     */
    private int experiment(int courseId) {
        ExperimentMapper mapper = session.getMapper(ExperimentMapper.class);
        mapper.addExperiment("Lab", "/guide", "/image");
        int experimentId = mapper.getCourseId("Lab", "/guide", "/image");
        mapper.addExperimentInCE(courseId, experimentId);
        mapper.getUserIdByCourseId(courseId).forEach(userId -> mapper.addUserExperiment(userId, experimentId));
        return experimentId;
    }

    /** A row that no mapper writes, in the session's transaction. */
    private int insert(String sql) throws Exception {
        // Uses the session's own connection, so the row joins its transaction and disappears on
        // rollback.
        try (Statement statement = session.getConnection().createStatement()) {
            statement.executeUpdate(sql, Statement.RETURN_GENERATED_KEYS);
            ResultSet keys = statement.getGeneratedKeys();
            // Gives 0 when the statement produces no generated key.
            return keys.next() ? keys.getInt(1) : 0;
        }
    }

    /**
     * Collects ids into a set, so the assertions ignore order and duplicates.
     */
    private static Set<Integer> ids(List<Permission> permissions) {
        return permissions.stream().map(Permission::getId).collect(Collectors.toSet());
    }
}
