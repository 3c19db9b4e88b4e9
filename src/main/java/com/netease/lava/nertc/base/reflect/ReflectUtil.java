/*
 * Reflection helpers that collect a class's public static fields or their current values, and read
 * a single annotation from a field.
 */
package com.netease.lava.nertc.base.reflect;

import com.netease.yunxin.lite.util.Checker;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class ReflectUtil {

    public static List<Field> getClassStaticField(Class clazz) {
        // getFields returns only public fields, including inherited ones, so non-public statics
        // never appear in the result.
        Field[] fields = clazz.getFields();
        List<Field> result = new ArrayList<>();
        for (Field field : fields) {
            int modifier = field.getModifiers();
            if ((modifier & Modifier.STATIC) != 0) {
                result.add(field);
            }
        }
        return result;
    }

    public static List<Object> getClassStaticFieldValue(Class clazz) {
        Field[] fields = clazz.getFields();
        List<Object> result = new ArrayList<>();
        for (Field field : fields) {
            String s = Modifier.toString(field.getModifiers());
            // The modifier text is tested for "static" rather than the bit mask. A field whose
            // read fails is skipped after its stack trace is printed, so this list can be shorter
            // than the one from getClassStaticField.
            if (s.contains("static")) {
                try {
                    result.add(field.get(null));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static <A extends Annotation> A getFieldAnnotationsByType(Field field, Class<A> clz) {
        Checker.checkNotNull(field);
        Checker.checkNotNull(clz);
        // Returns null when the field carries no annotation of the requested type.
        return field.getAnnotation(clz);
    }
}
