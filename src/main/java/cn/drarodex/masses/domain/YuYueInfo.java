package cn.drarodex.masses.domain;

public class YuYueInfo {
}
