/*
 * Wraps a list response in the shared errorCode/message envelope. The result list starts empty, so
 * an unset result still iterates as zero rows.
 */
package com.velrevel.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 分析页列表应答：各公司的欧赔/亚盘，或积分榜的各队.
 */
public class JdJcOuYaBean extends JdBaseBean {

    private static final long serialVersionUID = 1L;

    private List<JdOuYaDataBean> result = new ArrayList<JdOuYaDataBean>();

    public List<JdOuYaDataBean> getResult() { return result; }
    public void setResult(List<JdOuYaDataBean> result) { this.result = result; }
}
