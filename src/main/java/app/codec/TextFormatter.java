package app.codec;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public final class TextFormatter {
    public static final void appendField(StringBuilder sb, int indent, String name, Object value) {
        if (value instanceof List) {
            Iterator it = ((List) value).iterator();
            while (it.hasNext()) {
                appendField(sb, indent, name, it.next());
            }
            return;
        }
        if (value instanceof Map) {
            Iterator it2 = ((Map) value).entrySet().iterator();
            while (it2.hasNext()) {
                appendField(sb, indent, name, (Map.Entry) it2.next());
            }
            return;
        }
        sb.append('\n');
        for (int i = 0; i < indent; i++) {
            sb.append(' ');
        }
        sb.append(name);
        if (value instanceof String) {
            sb.append(": \"");
            sb.append(EmptyMapHolder.escapeBytes(new LiteralByteString(((String) value).getBytes(ProtoCharsets.charset))));
            sb.append('\"');
            return;
        }
        if (value instanceof ByteString) {
            sb.append(": \"");
            sb.append(EmptyMapHolder.escapeBytes((ByteString) value));
            sb.append('\"');
            return;
        }
        if (value instanceof GeneratedMessage) {
            sb.append(" {");
            appendFields((GeneratedMessage) value, sb, indent + 2);
            sb.append("\n");
            for (int i2 = 0; i2 < indent; i2++) {
                sb.append(' ');
            }
            sb.append("}");
            return;
        }
        if (value instanceof Map.Entry) {
            sb.append(" {");
            Map.Entry entry = (Map.Entry) value;
            appendField(sb, indent + 2, "key", entry.getKey());
            appendField(sb, indent + 2, "value", entry.getValue());
            sb.append("\n");
            for (int i3 = 0; i3 < indent; i3++) {
                sb.append(' ');
            }
            sb.append("}");
            return;
        }
        sb.append(": ");
        sb.append(value.toString());
    }

    public static final String toSnakeCase(String str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isUpperCase(charAt)) {
                sb.append("_");
            }
            sb.append(Character.toLowerCase(charAt));
        }
        return sb.toString();
    }

    public static void appendFields(ProtoEntity entity, StringBuilder sb, int indent) {
        HashMap hashMap = new HashMap();
        HashMap hashMap2 = new HashMap();
        TreeSet treeSet = new TreeSet();
        for (Method method : entity.getClass().getDeclaredMethods()) {
            hashMap2.put(method.getName(), method);
            if (method.getParameterTypes().length == 0) {
                hashMap.put(method.getName(), method);
                if (method.getName().startsWith("get")) {
                    treeSet.add(method.getName());
                }
            }
        }
        Iterator iterator = treeSet.iterator();
        while (true) {
            boolean shouldAppend = false;
            if (!iterator.hasNext()) {
                break;
            }
            String str = (String) iterator.next();
            String substring = str.startsWith("get") ? str.substring(3) : str;
            if (substring.endsWith("List") && !substring.endsWith("OrBuilderList") && !substring.equals("List")) {
                StringBuilder sb2 = new StringBuilder(String.valueOf(substring.substring(0, 1).toLowerCase()));
                sb2.append(substring.substring(1, substring.length() - 4));
                String sb3 = sb2.toString();
                Method method2 = (Method) hashMap.get(str);
                if (method2 != null && method2.getReturnType().equals(List.class)) {
                    appendField(sb, indent, toSnakeCase(sb3), GeneratedMessage.invokeGetter(method2, entity));
                    continue;
                }
            }
            if (substring.endsWith("Map") && !substring.equals("Map")) {
                StringBuilder sb4 = new StringBuilder(String.valueOf(substring.substring(0, 1).toLowerCase()));
                sb4.append(substring.substring(1, substring.length() - 3));
                String sb5 = sb4.toString();
                Method method3 = (Method) hashMap.get(str);
                if (method3 != null && method3.getReturnType().equals(Map.class) && !method3.isAnnotationPresent(Deprecated.class) && Modifier.isPublic(method3.getModifiers())) {
                    appendField(sb, indent, toSnakeCase(sb5), GeneratedMessage.invokeGetter(method3, entity));
                    continue;
                }
            }
            Method method4 = (Method) hashMap2.get(substring.length() != 0 ? "set".concat(substring) : new String("set"));
            if (method4 != null) {
                if (substring.endsWith("Bytes")) {
                    String substring2 = substring.substring(0, substring.length() - 5);
                    StringBuilder sb6 = new StringBuilder(String.valueOf(substring2).length() + 3);
                    sb6.append("get");
                    sb6.append(substring2);
                    if (hashMap.containsKey(sb6.toString())) {
                        continue;
                    }
                }
                StringBuilder sb7 = new StringBuilder(String.valueOf(substring.substring(0, 1).toLowerCase()));
                sb7.append(substring.substring(1));
                String sb8 = sb7.toString();
                Method method5 = (Method) hashMap.get(substring.length() != 0 ? "get".concat(substring) : new String("get"));
                Method method6 = (Method) hashMap.get(substring.length() != 0 ? "has".concat(substring) : new String("has"));
                if (method5 != null) {
                    Object invokeGetter = GeneratedMessage.invokeGetter(method5, entity);
                    if (method6 != null ? ((Boolean) GeneratedMessage.invokeGetter(method6, entity)).booleanValue() : !((invokeGetter instanceof Boolean) ? (!((Boolean) invokeGetter).booleanValue()) : (invokeGetter instanceof Integer) ? (((Integer) invokeGetter).intValue() == 0) : (invokeGetter instanceof Float) ? (Float.floatToRawIntBits(((Float) invokeGetter).floatValue()) == 0) : (invokeGetter instanceof Double) ? (Double.doubleToRawLongBits(((Double) invokeGetter).doubleValue()) == 0) : (invokeGetter instanceof String) ? invokeGetter.equals("") : (invokeGetter instanceof ByteString) ? invokeGetter.equals(ByteString.EMPTY) : (invokeGetter instanceof ProtoEntity) ? invokeGetter == ((ProtoEntity) invokeGetter).getDefaultInstanceForType() : (invokeGetter instanceof Enum) && ((Enum) invokeGetter).ordinal() == 0)) {
                        shouldAppend = true;
                    }
                    if (shouldAppend) {
                        appendField(sb, indent, toSnakeCase(sb8), invokeGetter);
                    }
                }
            }
        }
        if (entity instanceof ExtendableMessage) {
            // Extendable messages are not supported here.
            throw null;
        }
        GeneratedMessage message = (GeneratedMessage) entity;
    }
}
