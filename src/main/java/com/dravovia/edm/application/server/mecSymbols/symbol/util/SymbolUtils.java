/*
 * Builds symbol objects and runs helper methods by reflection from class names. Every reflective
 * failure becomes a DrawSymbolException that keeps the underlying cause. Both public entry points
 * create instances through newInstance, so a target class needs an accessible no-argument
 * constructor.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.util;

import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawSymbolException;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawSymbolUtil;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CFixedSymbol;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * Creates symbols and calls their helpers by class name.
 */
public class SymbolUtils {

    /**
     * 根据实现类的类名创建一个空的图符对象
     *
     * @param helperClassName 实现 IDrawSymbolHelper 的类名
     * @return AbsCSymbol 该实现类的泛型所指类型的新图符，其类名指向该实现类
     */
    public static AbsCSymbol getSymbolTemplate(String helperClassName) {
        // Resolves the symbol type that the named helper declares. The check below turns any
        // result that is not an AbsCSymbol into a DrawSymbolException.
        Class<?> symbolClass = DrawSymbolUtil.getGenericSymbol(helperClassName);
        if (!AbsCSymbol.class.isAssignableFrom(symbolClass)) {
            throw new DrawSymbolException("找不到图符类型：" + helperClassName);
        }
        AbsCSymbol symbol = (AbsCSymbol) newInstance(symbolClass);
        // invokeFillSymbol and invokeGetStatisticInformation read the helper's name back from here.
        if (symbol instanceof CFixedSymbol) {
            ((CFixedSymbol) symbol).setClassName(helperClassName);
        }
        return symbol;
    }

    /**
     * 在指定类的新实例上调用公有方法
     *
     * @param className  类名
     * @param methodName 方法名
     * @param args       参数，null 表示无参数
     * @return Object 方法的返回值
     */
    public static Object invokeMethod(String className, String methodName, Object[] args) {
        // A null argument array becomes empty, so only a zero-parameter method can match.
        Object[] params = args == null ? new Object[0] : args;
        try {
            Object target = newInstance(Class.forName(className));
            // Matches on name and argument count, not on types, and invokes the first such method
            // that getMethods returns. An argument of the wrong type ends in the
            // IllegalArgumentException branch.
            for (Method method : target.getClass().getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == params.length) {
                    return method.invoke(target, params);
                }
            }
            throw new DrawSymbolException("找不到方法：" + className + "." + methodName);
        } catch (InvocationTargetException e) {
            // Reports the exception thrown inside the invoked method rather than its reflection
            // wrapper.
            throw failure("调用方法出错：" + methodName + "，" + e.getCause(), e.getCause());
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            throw failure("调用方法出错：" + className + "." + methodName + "，" + e, e);
        }
    }

    /**
     * 取参数值，没有时返回空串
     *
     * @param params 参数集合
     * @param key    参数名
     * @return String 参数值
     */
    public static String getParameter(Map<String, String> params, String key) {
        // A missing key and a key mapped to null both read as an empty string.
        String value = params.get(key);
        return value == null ? "" : value;
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw failure("无法创建实例：" + clazz.getName(), e);
        }
    }

    /**
     * Builds the exception from its message and then attaches the cause with initCause. That can
     * happen only once per exception, and each call here makes a new one.
     */
    private static DrawSymbolException failure(String message, Throwable cause) {
        DrawSymbolException exception = new DrawSymbolException(message);
        exception.initCause(cause);
        return exception;
    }
}
