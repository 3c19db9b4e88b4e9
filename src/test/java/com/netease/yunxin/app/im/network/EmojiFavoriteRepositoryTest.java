/*
 * Tests EmojiFavoriteRepository, which keeps a local list of favourite stickers and saves, syncs
 * and deletes them on the back end, together with the EmojiFavoriteService that ChatKitClient
 * exposes. Before each test the back-end login is done by hand (signed parameters, HttpUtils,
 * token stored under rest_token), so the repository starts in the state a login leaves. Every
 * callback is captured in an Outcome and awaited. The repository is a singleton, and one test
 * resets its static instance through reflection to act like a restart.
 */
package com.netease.yunxin.app.im.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.netease.yunxin.app.im.Await;
import com.netease.yunxin.app.im.login.bean.LoginBean;
import com.netease.yunxin.kit.chatkit.ui.ChatKitClient;
import com.netease.yunxin.kit.chatkit.ui.EmojiFavoriteService;
import com.netease.yunxin.kit.common.ui.Host;
import com.netease.yunxin.kit.common.ui.model.EmojiFavoriteItem;
import com.netease.yunxin.kit.common.ui.requtils.DataUtils;
import com.netease.yunxin.kit.common.ui.requtils.HttpUtils;
import com.netease.yunxin.kit.common.ui.requtils.SignUtil;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;

import appserver.AppServer;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EmojiFavoriteRepositoryTest {

  /** Keeps the outcome of one call. */
  static class Outcome<T> implements FetchCallback<T> {
    T data;
    Integer errorCode;
    boolean done;

    @Override
    public void onSuccess(T data) {
      this.data = data;
      done = true;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
      this.errorCode = errorCode;
      done = true;
    }

    Outcome<T> await() {
      Await.until(() -> done);
      return this;
    }
  }

  private final AppServer server = new AppServer();
  private String address;

  @Before
  public void logIn() throws Exception {
    address = server.start();
    server.addUser("13700000001", "pw", "Fay");
    // The back-end half of the login screen's job: its signed login, the token saved.
    Host.SERVER_PREFIX = address;
    HashMap<String, String> params = new HashMap<>();
    params.put("account", "13700000001");
    params.put("password", "pw");
    // Adds the signing fields into the same map that is then sent.
    SignUtil.genParams(RuntimeEnvironment.getApplication(), params);
    // Either callback fills the slot, so the wait ends on success or error alike.
    String[] answer = new String[1];
    new HttpUtils(Host.getApi_UserLogin(), new HttpUtils.OnTaskCompleted() {
      @Override
      public void onSuccess(String data) {
        answer[0] = data;
      }

      @Override
      public void onError(String error) {
        answer[0] = error;
      }
    }).execute(params);
    Await.until(() -> answer[0] != null);
    // The login answer is parsed as a LoginBean and its data.token is stored as the rest token.
    DataUtils.getConfigShared(RuntimeEnvironment.getApplication()).edit()
        .putString("rest_token", new Gson().fromJson(answer[0], LoginBean.class).getData().token)
        .commit();
  }

  @After
  public void stopServer() {
    server.stop();
  }

  /**
   * Lets the element type be inferred from the variable each result is assigned to.
   */
  private static <T> Outcome<T> outcome() {
    return new Outcome<>();
  }

  /**
   * The app's start hands the chat kit its UI config and the favourite-sticker
   * service; favourites are saved to the cloud, and synced and deleted through that service.
   */
  @Test
  public void favouritesSaveSyncAndDelete() {
    // Calls the click listener the app start installed; it must exist and must return false for
    // these null arguments.
    assertFalse(ChatKitClient.getChatUIConfig().messageItemClickListener.onMessageClick(null, 0, null));
    EmojiFavoriteRepository repository = EmojiFavoriteRepository.getInstance();
    EmojiFavoriteService service = ChatKitClient.getEmojiFavoriteService();
    Outcome<Boolean> a = outcome();
    repository.addFavorite("http://img/a.png", a);
    assertEquals(Boolean.TRUE, a.await().data);
    Outcome<Boolean> b = outcome();
    repository.addFavorite("http://img/b.png", b);
    assertEquals(Boolean.TRUE, b.await().data);
    // The same sticker again is not listed twice.
    Outcome<Boolean> again = outcome();
    // Adding the same URL again answers FALSE. The local list keeps b first, as the newest entry.
    repository.addFavorite("http://img/a.png", again);
    assertEquals(Boolean.FALSE, again.await().data);
    assertEquals("http://img/b.png", service.getLocalList().get(0).chartlet);

    Outcome<List<EmojiFavoriteItem>> synced = outcome();
    // The cloud answers newest first, so b is at index 0 and a at index 1.
    service.syncFavorites(synced);
    List<EmojiFavoriteItem> cloud = synced.await().data;
    assertEquals(2, cloud.size());
    assertEquals("http://img/b.png", cloud.get(0).toServerChartlet());

    Outcome<Boolean> removed = outcome();
    // The local list shrinks before the callback is awaited, so removal updates it at once; the
    // cloud answer follows.
    service.removeFavorite(cloud.get(0), removed);
    assertEquals(1, service.getLocalList().size());
    assertEquals(Boolean.TRUE, removed.await().data);
    Outcome<List<EmojiFavoriteItem>> after = outcome();
    service.syncFavorites(after);
    assertEquals("http://img/a.png", after.await().data.get(0).toServerChartlet());
  }

  /** After a restart, adding or removing before the list is read keeps the stored favourites. */
  @Test
  public void changesBeforeTheListIsReadKeepTheStoredFavourites() {
    // With the instance cleared, getInstance builds a new repository that knows only what was
    // stored, as after a restart. Trace: add a, add b, remove b, then a fresh read gives [a].
    ReflectionHelpers.setStaticField(EmojiFavoriteRepository.class, "instance", null);
    Outcome<Boolean> a = outcome();
    EmojiFavoriteRepository.getInstance().addFavorite("http://img/a.png", a);
    a.await();
    ReflectionHelpers.setStaticField(EmojiFavoriteRepository.class, "instance", null);
    Outcome<Boolean> b = outcome();
    EmojiFavoriteRepository.getInstance().addFavorite("http://img/b.png", b);
    b.await();
    ReflectionHelpers.setStaticField(EmojiFavoriteRepository.class, "instance", null);
    // The callback is null and nothing is awaited. The next fresh instance must still see the
    // removal in the stored list.
    EmojiFavoriteRepository.getInstance().removeFavorite(new EmojiFavoriteItem("http://img/b.png"), null);
    ReflectionHelpers.setStaticField(EmojiFavoriteRepository.class, "instance", null);
    List<EmojiFavoriteItem> local = EmojiFavoriteRepository.getInstance().getList();
    assertEquals(1, local.size());
    assertEquals("http://img/a.png", local.get(0).chartlet);
  }

  /** The local list keeps the 200 newest favourites. */
  @Test
  public void localListKeepsTwoHundredNewest() {
    EmojiFavoriteRepository repository = EmojiFavoriteRepository.getInstance();
    // 201 adds, n0 to n200. The list keeps 200, with n200 first and n0 dropped.
    for (int i = 0; i <= 200; i++) {
      Outcome<Boolean> added = outcome();
      repository.addFavorite("http://img/n" + i + ".png", added);
      added.await();
    }
    List<EmojiFavoriteItem> local = repository.getList();
    assertEquals(200, local.size());
    assertEquals("http://img/n200.png", local.get(0).chartlet);
    assertFalse(local.contains(new EmojiFavoriteItem("http://img/n0.png")));
  }

  /** Errors: an empty URL sends nothing; a failed sync answers with the local list. */
  @Test
  public void emptyUrlFailsAndOfflineSyncKeepsLocalList() {
    EmojiFavoriteRepository repository = EmojiFavoriteRepository.getInstance();
    Outcome<Boolean> empty = outcome();
    repository.addFavorite("", empty);
    // Checked without awaiting, so the callback has already run by the time addFavorite returns.
    assertEquals(Integer.valueOf(-1), empty.errorCode);

    Outcome<Boolean> added = outcome();
    repository.addFavorite("http://img/c.png", added);
    added.await();
    List<EmojiFavoriteItem> local = repository.getList();
    // With the server stopped the sync fails, and the callback must still receive the local list
    // unchanged.
    server.stop();
    Outcome<List<EmojiFavoriteItem>> synced = outcome();
    repository.syncFavorites(synced);
    assertEquals(local, synced.await().data);
  }
}
