/*
 * Declares the response cache: entries are stored and read by string key, and can be invalidated,
 * removed or cleared. Each Entry holds the body bytes, the etag, the headers and two absolute
 * times in milliseconds. isExpired checks ttl and refreshNeeded checks softTtl against the current
 * clock.
 */
package tp.android.volley;

import java.util.Collections;
import java.util.Map;

/**
 * 响应缓存接口,以key保存和读取缓存条目
 */
public interface Cache {
    /**
     * 根据key得到请求对应的缓存
     */
    Entry get(String key);

    /**
     * 添加缓存条目
     */
    void put(String key, Entry entry);

    /**
     * 初始化这个管理缓存
     */
    void initialize();

    /**
     * 使传入的key对应的缓存条目失效,如果传入的为true,意味着完全作废
     */
    void invalidate(String key, boolean fullExpire);

    /**
     * 删除缓存的条目
     */
    void remove(String key);

    /**
     * 清空所有缓存
     */
    void clear();

    /**
     * 单个缓存条目
     */
    class Entry {
        /**
         * 缓存的响应体内容
         */
        public byte[] data;

        /**
         * 响应体的Etag
         */
        public String etag;

        /**
         * 服务器响应的时间
         */
        public long serverDate;

        /**
         * 缓存条目最后一次修改的时间
         */
        public long lastModified;

        /**
         * 条目ttl,缓存可用时间
         */
        public long ttl;

        /**
         * 一个软ttl字段
         */
        public long softTtl;

        /**
         * 响应的头信息
         */
        public Map<String, String> responseHeaders = Collections.emptyMap();

        /**
         * 判断缓存是否过期
         */
        public boolean isExpired() {
            // ttl is a point in time, not a duration: with ttl one second ahead of now this
            // returns false, and once the clock passes it, true.
            return this.ttl < System.currentTimeMillis();
        }

        /**
         * 判断缓存是否需要刷新
         */
        public boolean refreshNeeded() {
            return this.softTtl < System.currentTimeMillis();
        }

    }

}
