-- MariaDB tables of the mappers in cn.edu.jalbebex.dao.mapper.
CREATE TABLE courses (
    course_id INT AUTO_INCREMENT PRIMARY KEY,
    description VARCHAR(255),
    course_name VARCHAR(255),
    from_time DATETIME,
    end_time DATETIME,
    teacher_id VARCHAR(64),
    course_template_id INT,
    is_archived TINYINT(1),
    created_at DATETIME
);
CREATE TABLE student_courses (course_id INT, student_id VARCHAR(64));
CREATE TABLE teacher_courses (course_id INT, teacher_name VARCHAR(255));

CREATE TABLE experiment (
    experiment_id INT AUTO_INCREMENT PRIMARY KEY,
    experiment_name VARCHAR(255),
    experiment_guidebook_url VARCHAR(255),
    experiment_image_url VARCHAR(255),
    experiment_report_end_time DATETIME
);
CREATE TABLE course_experiment (course_id INT, experiment_id INT);
CREATE TABLE user_experiment (
    user_id VARCHAR(64),
    experiment_id INT,
    experiment_report_file_url VARCHAR(255),
    is_signin TINYINT(1) DEFAULT 0,
    signin_time DATETIME
);
CREATE TABLE signin (experiment_id INT, from_time DATETIME, end_time DATETIME);

CREATE TABLE homework (
    homework_id INT AUTO_INCREMENT PRIMARY KEY,
    course_id INT,
    homework_name VARCHAR(255),
    homework_end_time DATETIME,
    homework_question_url VARCHAR(255),
    teacher_id VARCHAR(64)
);
CREATE TABLE user_homework (user_id VARCHAR(64), homework_id INT);

CREATE TABLE role (
    id INT AUTO_INCREMENT PRIMARY KEY,
    role_name VARCHAR(255),
    description VARCHAR(255),
    created_at DATETIME,
    updated_at DATETIME,
    deleted TINYINT(1) DEFAULT 0
);
CREATE TABLE permission (
    id INT AUTO_INCREMENT PRIMARY KEY,
    permission_name VARCHAR(255),
    permission_type VARCHAR(32),
    deleted TINYINT(1) DEFAULT 0
);
CREATE TABLE role_permission (
    role_id INT,
    permission_id INT,
    created_at DATETIME,
    deleted TINYINT(1) DEFAULT 0,
    deleted_at DATETIME
);
