package com.telvotia.mfc_dealer.StockModels;

/** One condition of a stock request: column, operator and value. */
public class Where {
    private String column;
    private String operator;
    private String value;

    public void setColumn(String column) {
        this.column = column;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
