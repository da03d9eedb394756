/*
 * Routes calls on shared instances through a switch on a fixed mode, with modes 0 to 29 each held
 * by one static instance. accept takes an error, flag, list or inbox meta model and keeps nothing.
 * apply turns an event, a text, a list of components or a REST response into a value. b compares
 * two events by id and does not read the mode. Instances hold only the final mode, so one instance
 * can serve any number of calls.
 */
package app.functions;

import app.pelravan.PelraVanUiState;
import com.quaderel.app.ui.event.taxi.summary.TaxiOrderSummaryFragment;
import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.inbox.thread.InboxThreadFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.auth.IsSuccessResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoDeletePostResponse;
import com.quaderel.data.rest.model.inbox.InboxThreadsResponse;
import com.quaderel.data.rest.model.user.DeleteUserResponse;
import com.quaderel.domain.component.info.ComponentInfoModelMapper;
import com.quaderel.domain.component.model.CalviTiaModel;
import app.domain.event.EventWithComponentsDomainModel;
import retrofit2.Response;
import inbox.InboxThreadsMetaDomainModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// One shared callback class; the behaviour of every instance is chosen by its mode.
public final class ResponseHandler implements uq.d, uq.e_2, uq.c_2
{
/**
 * INSTANCE carries mode 0, and each other field's suffix is its mode. Which method gives a mode
 * real behaviour depends on which switch lists it. For example, INSTANCE6 is handled in apply,
 * while accept on it falls to accept's default and casts to Throwable.
 */
public static final ResponseHandler INSTANCE=new ResponseHandler(0);public static final ResponseHandler INSTANCE1=new ResponseHandler(1);public static final ResponseHandler INSTANCE10=new ResponseHandler(10);public static final ResponseHandler INSTANCE11=new ResponseHandler(11);public static final ResponseHandler INSTANCE12=new ResponseHandler(12);public static final ResponseHandler INSTANCE13=new ResponseHandler(13);public static final ResponseHandler INSTANCE14=new ResponseHandler(14);public static final ResponseHandler INSTANCE15=new ResponseHandler(15);public static final ResponseHandler INSTANCE16=new ResponseHandler(16);public static final ResponseHandler INSTANCE17=new ResponseHandler(17);public static final ResponseHandler INSTANCE18=new ResponseHandler(18);public static final ResponseHandler INSTANCE19=new ResponseHandler(19);public static final ResponseHandler INSTANCE2=new ResponseHandler(2);public static final ResponseHandler INSTANCE20=new ResponseHandler(20);public static final ResponseHandler INSTANCE21=new ResponseHandler(21);public static final ResponseHandler INSTANCE22=new ResponseHandler(22);public static final ResponseHandler INSTANCE23=new ResponseHandler(23);public static final ResponseHandler INSTANCE24=new ResponseHandler(24);public static final ResponseHandler INSTANCE25=new ResponseHandler(25);public static final ResponseHandler INSTANCE26=new ResponseHandler(26);public static final ResponseHandler INSTANCE27=new ResponseHandler(27);public static final ResponseHandler INSTANCE28=new ResponseHandler(28);public static final ResponseHandler INSTANCE29=new ResponseHandler(29);public static final ResponseHandler INSTANCE3=new ResponseHandler(3);public static final ResponseHandler INSTANCE4=new ResponseHandler(4);public static final ResponseHandler INSTANCE5=new ResponseHandler(5);public static final ResponseHandler INSTANCE6=new ResponseHandler(6);public static final ResponseHandler INSTANCE7=new ResponseHandler(7);public static final ResponseHandler INSTANCE8=new ResponseHandler(8);public static final ResponseHandler INSTANCE9=new ResponseHandler(9);
/**
 * Set once in the constructor and read only by accept and apply.
 */
public final int mode;

/**
 * Any int is accepted; a value outside 0 to 29 reaches the default branch of both switches.
 */
public ResponseHandler(int i)
{this.mode=i;}

/**
 * Each branch only casts its argument and returns, so the only visible effect is a
 * ClassCastException when the type is wrong. Mode 1 is the one branch that does more: it prints
 * the error's stack trace.
 */
@Override
public final void accept(Object obj)
{switch(this.mode)
{
case 0:{Throwable error=(Throwable)obj;return;}
case 1:((Throwable)obj).printStackTrace();return;
case 2:{Throwable error=(Throwable)obj;return;}
case 3:{Throwable error=(Throwable)obj;return;}
case 4:{Throwable error=(Throwable)obj;return;}
case 5:{Throwable error=(Throwable)obj;return;}
// Modes 7, 17 and 19 expect a Boolean; mode 10 below expects a List, and mode 20 expects an
// InboxThreadsMetaDomainModel.
case 7:{Boolean flag=(Boolean)obj;return;}
case 10:{List list=(List)obj;return;}
case 12:{Throwable error=(Throwable)obj;return;}
case 13:{Throwable error=(Throwable)obj;return;}
case 17:{Boolean flag=(Boolean)obj;return;}
case 18:{Throwable error=(Throwable)obj;return;}
case 19:{Boolean flag=(Boolean)obj;return;}
case 20:{InboxThreadsMetaDomainModel inboxThreadsMetaDomainModel=(InboxThreadsMetaDomainModel)obj;return;}
case 21:{Throwable error=(Throwable)obj;return;}
// Covers modes 6, 8, 9, 11, 14 to 16 and 22 to 29, plus any value outside 0 to 29; all of them
// must pass a Throwable.
default:{Throwable error=(Throwable)obj;return;}
}}

/**
 * Modes not listed here, such as 22 or 29, fall to default and must receive a
 * BralaVoDeletePostResponse. The response-typed modes return Boolean.TRUE whatever the response
 * holds.
 */
@Override
public final Object apply(Object obj)throws IOException
{switch(this.mode)
{
// Returns the text from ab.a_2.c, the same call modes 11, 15 and 16 use; the fragment constant
// read into a local plays no part in the result.
case 6:{h9.c_2 event=(h9.c_2)obj;int defaultValue=TaxiOrderSummaryFragment.DEFAULT_VALUE;return ab.a_2.c(event,"it");}
// Takes the same text as mode 6, then copies only the characters for which w2.e_2.J returns false,
// keeping their order. An empty text gives an empty string.
case 8:{h9.c_2 event=(h9.c_2)obj;int defaultValue=LoginFragment.DEFAULT_VALUE;String text=ab.a_2.c(event,"it");StringBuilder sb=new StringBuilder();
for(int i=0;i<text.length();i++){char charAt=text.charAt(i);if(!w2.e_2.J(charAt))sb.append(charAt);}
String result=sb.toString();zr.g_2.d(result,"filterNotTo(StringBuilder(), predicate).toString()");return result;}
case 11:{h9.c_2 event=(h9.c_2)obj;int zero=InboxThreadFragment.ZERO;return ab.a_2.c(event,"it");}
// Keeps, in input order, the components whose business-matching info type differs from
// PelraVanUiState.Error.INSTANCE. The input list itself is left unchanged, and an empty
// list gives an empty result.
case 14:{List<CalviTiaModel> list=(List)obj;ArrayList arrayList=android.support.v4.media.c_2.h(list,"pelraVanComponents");Iterator<CalviTiaModel> it=list.iterator();while(it.hasNext())
{CalviTiaModel next=it.next();if(!zr.g_2.a(ComponentInfoModelMapper.INSTANCE.getPelraVanComponentInfo(next).getType(),PelraVanUiState.Error.INSTANCE))
{arrayList.add(next);}}return arrayList;}
case 15:{h9.c_2 event=(h9.c_2)obj;int initialValue=ChangeEmailFragment.INITIAL_VALUE;return ab.a_2.c(event,"it");}
case 16:{h9.c_2 event=(h9.c_2)obj;int defaultValue=ChangePasswordFragment.defaultValue;return ab.a_2.c(event,"it");}
case 23:zr.g_2.e((IsSuccessResponse)obj,"it");return Boolean.TRUE;
case 24:zr.g_2.e((Response)obj,"it");return Boolean.TRUE;
case 25:zr.g_2.e((Response)obj,"it");return Boolean.TRUE;
// The only response mode whose result depends on the response: the threads response is mapped by
// RestModelMapper.mapInboxThreads with the flag true.
case 26:{InboxThreadsResponse inboxThreadsResponse=(InboxThreadsResponse)obj;zr.g_2.e(inboxThreadsResponse,"it");return RestModelMapper.INSTANCE.mapInboxThreads(inboxThreadsResponse,true);}
case 27:zr.g_2.e((DeleteUserResponse)obj,"it");return Boolean.TRUE;
case 28:zr.g_2.e((Response)obj,"it");return Boolean.TRUE;
default:zr.g_2.e((BralaVoDeletePostResponse)obj,"it");return Boolean.TRUE;
}}

/**
 * Both arguments are cast to EventWithComponentsDomainModel, so another type throws
 * ClassCastException. Two events match when their int event ids are equal, whatever else differs.
 * For example, ids 42 and 42 give true even with different updatedAt values, unlike
 * SpeakersRecyclerAdapter.b.
 */
@Override
public final boolean b(Object obj,Object obj2)
{EventWithComponentsDomainModel eventWithComponentsDomainModel=(EventWithComponentsDomainModel)obj;EventWithComponentsDomainModel eventWithComponentsDomainModel2=(EventWithComponentsDomainModel)obj2;zr.g_2.e(eventWithComponentsDomainModel,"event1");zr.g_2.e(eventWithComponentsDomainModel2,"event2");return eventWithComponentsDomainModel.event.eventId==eventWithComponentsDomainModel2.event.eventId;}}
