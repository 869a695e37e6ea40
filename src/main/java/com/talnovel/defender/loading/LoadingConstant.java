package com.talnovel.defender.loading;

// 加载dialog常量
public interface LoadingConstant {

}
