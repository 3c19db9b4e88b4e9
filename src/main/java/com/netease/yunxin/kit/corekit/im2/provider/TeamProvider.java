/*
 * Forwards each team call's outcome to a kit FetchCallback through ProviderResults, with one
 * static handler per outcome. The 26 success handlers pass the SDK's result object unchanged to
 * onSuccess. The 26 failure handlers pass the V2NIMError's code and description to onError. A null
 * callback makes any handler a no-op. The handlers differ only in their declared result type,
 * which is what a caller must match when choosing one; no body inspects or converts the value.
 */
package com.netease.yunxin.kit.corekit.im2.provider;

import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.team.model.V2NIMTeam;
import com.netease.nimlib.sdk.v2.team.result.V2NIMCreateTeamResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamJoinActionInfoResult;
import com.netease.nimlib.sdk.v2.team.result.V2NIMTeamMemberListResult;
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback;
import java.util.List;

/**
 * The team calls' result handlers, reached by TeamFriendMessage*Dispatcher ids 0 to 7 and
 * ConversationLogin*Dispatcher ids 12 up.
 */
public final class TeamProvider {

  /**
   * The private constructor leaves the static handlers as the only way to use the class.
   */
  private TeamProvider() {}

  /**
   * Void results reach onSuccess as null, since null is the only Void value, so a callback can
   * only take the call as finished.
   */
  static void p(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void N(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void i(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void y(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void o(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void r(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * Team results are passed as the V2NIMTeam object itself. F, m, X and S have identical bodies,
   * so choosing among them changes nothing but the name.
   */
  static void F(FetchCallback c, V2NIMTeam v) { ProviderResults.success(c, v); }
  /**
   * Raw List results pass unchecked: the element type is never tested here. A mismatch with the
   * callback's type argument therefore surfaces only when the callback reads an element, as a
   * ClassCastException.
   */
  static void A(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void W(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void O(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void d(FetchCallback c, List v) { ProviderResults.success(c, v); }
  /**
   * Wrapped results (join action info, the created-team result and, at b, the member list result)
   * go through without being unpacked.
   */
  static void C(FetchCallback c, V2NIMTeamJoinActionInfoResult v) { ProviderResults.success(c, v); }
  static void Q(FetchCallback c, V2NIMCreateTeamResult v) { ProviderResults.success(c, v); }
  static void m(FetchCallback c, V2NIMTeam v) { ProviderResults.success(c, v); }
  static void h(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void a(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void q(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void B(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void e(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void X(FetchCallback c, V2NIMTeam v) { ProviderResults.success(c, v); }
  static void M(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void b(FetchCallback c, V2NIMTeamMemberListResult v) { ProviderResults.success(c, v); }
  static void T(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  static void S(FetchCallback c, V2NIMTeam v) { ProviderResults.success(c, v); }
  static void Y(FetchCallback c, List v) { ProviderResults.success(c, v); }
  static void t(FetchCallback c, Void v) { ProviderResults.success(c, v); }
  /**
   * Failure handlers run from here to the end. Each sends error.getCode() and error.getDesc() to
   * onError, so the callback never receives the V2NIMError object itself.
   */
  static void g(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void n(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void c(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void I(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void V(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void G(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void z(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void s(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void l(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void D(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void u(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void k(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void x(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void J(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void f(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void w(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void P(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void K(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void L(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void R(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void H(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void j(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void U(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void v(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void Z(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
  static void E(FetchCallback c, V2NIMError e) { ProviderResults.failure(c, e); }
}
