package cn.drarodex.module_hub.domain;

public class SubmitResult {
}
