/*
 * Caches the current user's group list and a flag saying whether a fetch has succeeded, in the
 * private preferences file named orgAuth. Each key is suffixed with the current user id, so every
 * user keeps separate entries. saveOrgAuth stores the list as one JSON wrapper and drops the
 * in-memory id map. checkOrgAuthById rebuilds that map from the stored list on demand and answers
 * membership lookups from it. The four preference methods catch a fixed set of exceptions and log
 * them, so reads fall back to null or false and failed writes are skipped.
 */
package com.jh.templateinterface.limit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jh.common.bean.ContextDTO;
import com.jh.net.JHIOException;
import com.jh.templateinterface.limit.dto.AppGroupDTO;
import com.jh.templateinterface.limit.dto.ReturnAppGroupDTO;
import com.jh.util.GsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * Title: OrgAuthPreferencesManger
 * Description:缓存白名单需要使用的数据
 */

public class OrgAuthPreferencesManger {

    /**
     * Shared instance created lazily by getInstances.
     */
    private static OrgAuthPreferencesManger preferences;

    private final String PRE_NAME = "orgAuth";
    private final String KEY_ORGAUTH = "orgAuth";
    private final String KEY_ORGAUTHOBTAIN = "orgAuthObtain";
    /**
     * In-memory index of group ids, each id used as both key and value; it is null until the first
     * lookup and is reset by saveOrgAuth.
     */
    private HashMap<String, String> orgAuthMap;

    private OrgAuthPreferencesManger() {
    }

    public static OrgAuthPreferencesManger getInstances() {
        if (preferences == null) {
            preferences = new OrgAuthPreferencesManger();
        }
        return preferences;
    }

    /**
     * 保存群的黑白名单信息
     */
    @SuppressWarnings("deprecation")
    public void saveOrgAuth(Context context, List<ReturnAppGroupDTO> dtos) {
        try {
            // The map is discarded before writing so the next checkOrgAuthById rebuilds it from
            // the new list instead of answering from the old ids.
            if (orgAuthMap != null) {
                orgAuthMap.clear();
                orgAuthMap = null;
            }

            SharedPreferences pre = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            AppGroupDTO groupDTO = new AppGroupDTO();
            groupDTO.setDtos(dtos);
            // The key is orgAuth plus the current user id, matching the key getOrgAuth reads; a
            // null list is stored as a wrapper with no list.
            editor.putString(KEY_ORGAUTH + ContextDTO.getCurrentUserId(), GsonUtil.format(groupDTO));
            // commit writes synchronously and returns only after the write finishes.
            editor.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        } catch (JHIOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 保存是否拉去群黑白名单的数据结果
     */
    @SuppressWarnings("deprecation")
    public void saveOrgAuthObtain(Context context, boolean isObtain) {
        try {
            SharedPreferences pre = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = pre.edit();
            // Stored per user like the list; writing this flag does not touch the id map.
            editor.putBoolean(KEY_ORGAUTHOBTAIN + ContextDTO.getCurrentUserId(), isObtain);
            editor.commit();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        } catch (JHIOException e) {
            e.printStackTrace();
        }

    }

    /**
     * 通过上下文获取缓存的群黑白名单信息
     *
     * @return 名单数据，没有缓存时为null
     */
    @SuppressWarnings("deprecation")
    public List<ReturnAppGroupDTO> getOrgAuth(Context context) {
        AppGroupDTO appGroupDTO = null;
        try {
            SharedPreferences pre = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
            // A missing key, an empty string or a wrapper without a list all lead to a null
            // result.
            String result = pre.getString(KEY_ORGAUTH + ContextDTO.getCurrentUserId(), null);
            if (!TextUtils.isEmpty(result)) {
                appGroupDTO = GsonUtil.fromJson(result, AppGroupDTO.class);
                if (appGroupDTO != null) {
                    return appGroupDTO.getDtos();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        } catch (JHIOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取是否拉去群黑白名单的数据结果
     */
    @SuppressWarnings("deprecation")
    public boolean isOrgAuthObtain(Context context) {
        boolean isTrue = false;
        try {
            SharedPreferences pre = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
            // Defaults to false when this user has no stored flag.
            isTrue = pre.getBoolean(KEY_ORGAUTHOBTAIN + ContextDTO.getCurrentUserId(), false);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (RejectedExecutionException e) {
            e.printStackTrace();
        } catch (JHIOException e) {
            e.printStackTrace();
        }
        return isTrue;
    }

    /**
     * 通过id寻找是否有加入的群组中
     *
     * @return true 在群组中，false 不在群组中
     */
    public boolean checkOrgAuthById(Context context, String id) {
        // The map is rebuilt whenever it is missing or empty, so with no cached groups every call
        // rereads the preferences.
        if ((orgAuthMap == null || orgAuthMap.size() == 0)) {
            if (orgAuthMap == null) {
                orgAuthMap = new HashMap<String, String>();
            }
            List<ReturnAppGroupDTO> dtos = getOrgAuth(context);
            if (dtos != null && dtos.size() > 0) {
                for (ReturnAppGroupDTO returnAppGroupDTO : dtos) {
                    // Null entries and null ids are skipped, and a duplicate id is kept once.
                    // Example: cached ids A, A, B give a map of A and B, so checking B returns
                    // true and checking C returns false.
                    if (returnAppGroupDTO != null && returnAppGroupDTO.getId() != null) {
                        if (!orgAuthMap.containsKey(returnAppGroupDTO.getId())) {
                            orgAuthMap.put(returnAppGroupDTO.getId(), returnAppGroupDTO.getId());
                        }
                    }
                }
            }
        }
        // A null id returns false, since no null key is ever added.
        return orgAuthMap.containsKey(id);
    }

    /**
     * 检测是否有加入群组
     *
     * @return true 有加入群组，false 未加入群组
     */
    public boolean checkOrgAuth(Context context) {
        // True only when a non-empty list is cached for the current user; this reads the
        // preferences every time and ignores the id map.
        List<ReturnAppGroupDTO> dtos = getOrgAuth(context);
        return (dtos != null && dtos.size() > 0);
    }
}
