/*
 * Converter factory for two legacy envelopes, chosen per endpoint by annotation. Both paths read
 * the whole body as an envelope holding JsonElement data, turn failure codes into exceptions, then
 * bind the data to the declared return type with a Gson using the yyyy-MM-dd HH:mm:ss date
 * pattern. Methods without either annotation get null, so Retrofit moves on to the next factory.
 */
package cn.drarodex.core.net.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import cn.drarodex.core.model.ArbitraryResultModel;
import cn.drarodex.core.model.OldHttpResult;
import cn.drarodex.core.net.annotation.ArbitraryResult;
import cn.drarodex.core.net.annotation.OldResult;
import cn.drarodex.core.net.exception.ApiException;
import cn.drarodex.core.net.exception.TokenInvalidException;
import cn.drarodex.core.net.exception.TokenNotExistException;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 解析 @OldResult（OldHttpResult：HasError/ErrorMessage/Data）与 @ArbitraryResult（ArbitraryResultModel：
 * Code/Msg/Content）包装的返回，出错时抛出异常，成功时返回其中的数据；其他接口交给后面的工厂
 */
public class OtherGsonConverterFactory extends Converter.Factory {
    /** ArbitraryResultModel 的 Code：成功、Token 失效、Token 不存在 */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_TOKEN_INVALID = 401;
    public static final int CODE_TOKEN_NOT_EXIST = 402;

    private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static OtherGsonConverterFactory create() {
        return new OtherGsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // Annotations are scanned in declaration order and the first OldResult or ArbitraryResult
        // found decides the converter; a method with both gets whichever is listed first.
        for (Annotation annotation : annotations) {
            if (annotation instanceof OldResult) {
                return (Converter<ResponseBody, Object>) body -> {
                    OldHttpResult<JsonElement> result = read(body,
                            new TypeToken<OldHttpResult<JsonElement>>() { }.getType());
                    // Any non-zero HasError is a failure, and its value becomes the ApiException
                    // code.
                    if (result.getHasError() != 0) {
                        throw new ApiException(result.getHasError(), result.getErrorMessage());
                    }
                    return gson.fromJson(result.getData(), type);
                };
            }
            if (annotation instanceof ArbitraryResult) {
                return (Converter<ResponseBody, Object>) body -> {
                    ArbitraryResultModel<JsonElement> result = read(body,
                            new TypeToken<ArbitraryResultModel<JsonElement>>() { }.getType());
                    // The two token codes are tested before the generic check, so 401 and 402
                    // raise their own exception types; any other non-zero code, such as 500,
                    // becomes ApiException(500, Msg).
                    if (result.getCode() == CODE_TOKEN_INVALID) {
                        throw new TokenInvalidException(result.getMsg());
                    } else if (result.getCode() == CODE_TOKEN_NOT_EXIST) {
                        throw new TokenNotExistException(result.getMsg());
                    } else if (result.getCode() != CODE_SUCCESS) {
                        throw new ApiException(result.getCode(), result.getMsg());
                    }
                    JsonElement content = result.getContent();
                    // String targets: missing or JSON null Content gives null, a primitive gives
                    // its text (Content 123 gives "123"), and an object or array gives its JSON
                    // text.
                    if (type == String.class) {
                        return content == null || content.isJsonNull() ? null
                                : content.isJsonPrimitive() ? content.getAsString() : content.toString();
                    }
                    return gson.fromJson(content, type);
                };
            }
        }
        return null;
    }

    /** 解析整个返回体；解析失败时也关闭它 */
    private <T> T read(ResponseBody body, Type type) throws IOException {
        try {
            return gson.fromJson(body.charStream(), type);
        } finally {
            body.close();
        }
    }
}
