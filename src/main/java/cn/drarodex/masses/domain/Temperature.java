package cn.drarodex.masses.domain;

public class Temperature {
}
