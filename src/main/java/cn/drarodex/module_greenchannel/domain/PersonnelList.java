/*
 * Container of four name lists, one per staff role; each list is set and returned as the same List
 * object, with no copying or null checks.
 */
package cn.drarodex.module_greenchannel.domain;

import java.util.List;

/**
 * 手术人员候选名单：主刀、助手、巡护、技师
 */
public class PersonnelList {
    /**
     * Each of the four lists stays null until its setter runs, so callers must check before
     * iterating.
     */
    private List<String> operators;
    private List<String> assistants;
    private List<String> nurses;
    private List<String> technician;

    public List<String> getOperators() {
        return operators;
    }

    public void setOperators(List<String> operators) {
        this.operators = operators;
    }

    public List<String> getAssistants() {
        return assistants;
    }

    public void setAssistants(List<String> assistants) {
        this.assistants = assistants;
    }

    public List<String> getNurses() {
        return nurses;
    }

    public void setNurses(List<String> nurses) {
        this.nurses = nurses;
    }

    public List<String> getTechnician() {
        return technician;
    }

    public void setTechnician(List<String> technician) {
        this.technician = technician;
    }
}
