package cn.drarodex.masses.utils.codeUtils.codeDomain;

public class CardCodeInfo {
}
