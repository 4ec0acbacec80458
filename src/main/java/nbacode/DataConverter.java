package nbacode;

import com.midavel.sib.network.Response;
import com.midavel.sib.network.SibError;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Turns the JSON body of a stats answer and its headers into the response a request's callback
 * receives.
 */
public interface DataConverter<T> {

    Response<T> parse(JSONObject jsonObject, Map<String, List<String>> headers) throws SibError;
}
