package cn.drarodex.basebusiness.domain;

public class ReportDetail {
}
