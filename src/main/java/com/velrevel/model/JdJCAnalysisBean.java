/*
 * Response type for the football analysis call: the inherited errorCode and message plus one
 * result object, which stays null until set.
 */
package com.velrevel.model;

/**
 * 推荐模块足球分析页的分析应答（对阵、排名、历史交锋）.
 */
public class JdJCAnalysisBean extends JdBaseBean {

    private static final long serialVersionUID = 1L;

    private JdJCAnalysisDataBean result;

    public JdJCAnalysisDataBean getResult() { return result; }
    public void setResult(JdJCAnalysisDataBean result) { this.result = result; }
}
