/*
 * Converter factory for the standard Code/Message/Data envelope. The body is first read as
 * HttpResult<JsonElement> so Code can be checked before Data is bound to the endpoint's declared
 * type; dates use the yyyy-MM-dd HH:mm:ss pattern.
 */
package cn.drarodex.core.net.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import cn.drarodex.core.model.HttpResult;
import cn.drarodex.core.net.annotation.ArbitraryResult;
import cn.drarodex.core.net.annotation.NativeResult;
import cn.drarodex.core.net.annotation.OldResult;
import cn.drarodex.core.net.exception.ApiException;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 解析标准返回（HttpResult：Code/Message/Data）：Code 不为 0 时抛出 ApiException（Message 直接展示给用户），
 * 否则返回 Data；带 @OldResult/@ArbitraryResult/@NativeResult 的接口交给其他工厂
 */
public class MyGsonConverterFactory extends Converter.Factory {
    public static final int CODE_SUCCESS = 0;

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Returning null makes Retrofit try the next registered factory, which routes the three
        // format annotations elsewhere.
        for (Annotation annotation : annotations) {
            if (annotation instanceof OldResult || annotation instanceof ArbitraryResult || annotation instanceof NativeResult) {
                return null;
            }
        }
        return (Converter<ResponseBody, Object>) body -> {
            HttpResult<JsonElement> result;
            try {
                result = gson.fromJson(body.charStream(), new TypeToken<HttpResult<JsonElement>>() { }.getType());
            } finally {
                // The body is closed even when parsing throws.
                body.close();
            }
            if (result.getCode() != CODE_SUCCESS) {
                throw new ApiException(result.getCode(), result.getMessage());
            }
            // A String return type with object or array Data gets the raw JSON text, e.g. Data
            // {"a":1} becomes the string {"a":1}; primitive Data goes through Gson below.
            if (type == String.class && result.getData() != null && !result.getData().isJsonPrimitive()) {
                return result.getData().toString();
            }
            // Null Data yields null.
            return gson.fromJson(result.getData(), type);
        };
    }
}
