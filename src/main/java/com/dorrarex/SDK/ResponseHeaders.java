/*
 * Holds response headers as a map from each header name to its list of values.
 */
package com.dorrarex.SDK;

import java.util.List;
import java.util.Map;

/**
 * 键是字符串类型，值是字符串列表。
 */
final class ResponseHeaders {
    Map<String, List<String>> headers;
}
