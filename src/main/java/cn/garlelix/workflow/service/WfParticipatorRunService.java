package cn.garlelix.workflow.service;

public interface WfParticipatorRunService {
}
