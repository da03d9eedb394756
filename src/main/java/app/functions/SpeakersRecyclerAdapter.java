/*
 * Routes calls on shared instances through a switch on a fixed mode, with modes 0 to 29 each held
 * by one static instance. apply carries most of the logic: it converts arrays, map models, tap
 * data, text, events and REST responses. Mode 2 also writes the highlighted flag on the shapes it
 * receives. accept only casts an error, flag or paged-users model and drops it. b decides whether
 * two events are the same by id and update time, apart from any mode.
 */
package app.functions;

import map.InteractiveMapDomainModel;
import com.quaderel.app.ui.global.search.SearchActivity;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.auth.IsSuccessResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoDeleteCommentResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.domain.event.model.EventDomainModel;
import app.floorplan.shape.Shape;
import app.interactivemap.SelectFigureResult;
import app.interactivemap.SetFigureSelectionFromTapBody;
import app.domain.event.EventWithComponentsDomainModel;
import app.paging.PagedUsersDomainModel;
import pr.k_2;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// One shared callback class; the behaviour of every instance is chosen by its mode.
public final class SpeakersRecyclerAdapter implements uq.e_2, n.a_2, uq.d, uq.c_2
{
/**
 * INSTANCE carries mode 0, and each other field's suffix is its mode. Only the switch that lists a
 * mode gives it behaviour; other modes take that method's default.
 */
public static final SpeakersRecyclerAdapter INSTANCE=new SpeakersRecyclerAdapter(0);public static final SpeakersRecyclerAdapter INSTANCE1=new SpeakersRecyclerAdapter(1);public static final SpeakersRecyclerAdapter INSTANCE10=new SpeakersRecyclerAdapter(10);public static final SpeakersRecyclerAdapter INSTANCE11=new SpeakersRecyclerAdapter(11);public static final SpeakersRecyclerAdapter INSTANCE12=new SpeakersRecyclerAdapter(12);public static final SpeakersRecyclerAdapter INSTANCE13=new SpeakersRecyclerAdapter(13);public static final SpeakersRecyclerAdapter INSTANCE14=new SpeakersRecyclerAdapter(14);public static final SpeakersRecyclerAdapter INSTANCE15=new SpeakersRecyclerAdapter(15);public static final SpeakersRecyclerAdapter INSTANCE16=new SpeakersRecyclerAdapter(16);public static final SpeakersRecyclerAdapter INSTANCE17=new SpeakersRecyclerAdapter(17);public static final SpeakersRecyclerAdapter INSTANCE18=new SpeakersRecyclerAdapter(18);public static final SpeakersRecyclerAdapter INSTANCE19=new SpeakersRecyclerAdapter(19);public static final SpeakersRecyclerAdapter INSTANCE2=new SpeakersRecyclerAdapter(2);public static final SpeakersRecyclerAdapter INSTANCE20=new SpeakersRecyclerAdapter(20);public static final SpeakersRecyclerAdapter INSTANCE21=new SpeakersRecyclerAdapter(21);public static final SpeakersRecyclerAdapter INSTANCE22=new SpeakersRecyclerAdapter(22);public static final SpeakersRecyclerAdapter INSTANCE23=new SpeakersRecyclerAdapter(23);public static final SpeakersRecyclerAdapter INSTANCE24=new SpeakersRecyclerAdapter(24);public static final SpeakersRecyclerAdapter INSTANCE25=new SpeakersRecyclerAdapter(25);public static final SpeakersRecyclerAdapter INSTANCE26=new SpeakersRecyclerAdapter(26);public static final SpeakersRecyclerAdapter INSTANCE27=new SpeakersRecyclerAdapter(27);public static final SpeakersRecyclerAdapter INSTANCE28=new SpeakersRecyclerAdapter(28);public static final SpeakersRecyclerAdapter INSTANCE29=new SpeakersRecyclerAdapter(29);public static final SpeakersRecyclerAdapter INSTANCE3=new SpeakersRecyclerAdapter(3);public static final SpeakersRecyclerAdapter INSTANCE4=new SpeakersRecyclerAdapter(4);public static final SpeakersRecyclerAdapter INSTANCE5=new SpeakersRecyclerAdapter(5);public static final SpeakersRecyclerAdapter INSTANCE6=new SpeakersRecyclerAdapter(6);public static final SpeakersRecyclerAdapter INSTANCE7=new SpeakersRecyclerAdapter(7);public static final SpeakersRecyclerAdapter INSTANCE8=new SpeakersRecyclerAdapter(8);public static final SpeakersRecyclerAdapter INSTANCE9=new SpeakersRecyclerAdapter(9);
/**
 * Read by apply and accept; b ignores it.
 */
public final int mode;

/**
 * Modes with no case here, such as 3 to 13 and 29, land in the default branch. That branch expects
 * an IsSuccessResponse and returns Boolean.TRUE.
 */
@Override
public final Object apply(Object obj)
{switch(this.mode)
{
// Returns the very array it receives, so the caller sees its own elements and order.
case 0:{Object[] array=(Object[])obj;zr.g_2.e(array,"array");return array;}
// Maps each interactive map model to its name, keeping input order; an empty list gives an empty
// list. For example, models named A and B yield [A, B].
case 1:{List<InteractiveMapDomainModel> list=(List)obj;zr.g_2.d(list,"norroVik");Iterable<InteractiveMapDomainModel> iterable=list;ArrayList arrayList=new ArrayList(k_2.q(iterable,10));
for(InteractiveMapDomainModel interactiveMapDomainModel:iterable)
{arrayList.add(interactiveMapDomainModel.name);}return arrayList;}
// Finds the first shape whose hitTest accepts the tap point. The loop breaks on the first hit, so
// with overlapping shapes the one earlier in figures wins. If no shape is hit, shape ends as null.
case 2:{SetFigureSelectionFromTapBody setFigureSelectionFromTapBody=(SetFigureSelectionFromTapBody)obj;zr.g_2.e(setFigureSelectionFromTapBody,"body");Iterator<Shape> it=setFigureSelectionFromTapBody.figures.iterator();Shape shape;while(true)
{if(it.hasNext())
{shape=it.next();if(shape.hitTest(setFigureSelectionFromTapBody.xTap,setFigureSelectionFromTapBody.yTap))
{break;}}else
{shape=null;break;}}if(shape!=null)
{Iterable<Shape> figures=setFigureSelectionFromTapBody.figures;ArrayList highlightedFigures=new ArrayList(k_2.q(figures,10));
for(Shape figure:figures)
{figure.highlighted=zr.g_2.a(figure.number,shape.number);highlightedFigures.add(figure);}Integer number=shape.number;return new SelectFigureResult(highlightedFigures,number);}else
{Iterable<Shape> figures=setFigureSelectionFromTapBody.figures;ArrayList clearedFigures=new ArrayList(k_2.q(figures,10));
for(Shape figure:figures)
{figure.highlighted=false;clearedFigures.add(figure);}return new SelectFigureResult(clearedFigures,null);}}
// Turns the query text into a String; the SearchActivity constant read into a local is not part of
// the result.
case 14:{CharSequence charSequence=(CharSequence)obj;int defaultValue=SearchActivity.DEFAULT_VALUE;zr.g_2.e(charSequence,"it");return charSequence.toString();}
// Returns the text from ab.a_2.c, as mode 17 does; the fragment constants are not used.
case 15:{h9.c_2 event=(h9.c_2)obj;int defaultValue=EditProfileFragment.DEFAULT_VALUE;return ab.a_2.c(event,"it");}
case 17:{h9.c_2 event=(h9.c_2)obj;int defaultValue=ChangePasswordFragment.defaultValue;return ab.a_2.c(event,"it");}
// Modes 24, 25, 27 and 28 and the default return Boolean.TRUE whatever the response holds. Only
// the declared cast type differs between them.
case 24:zr.g_2.e((Response)obj,"it");return Boolean.TRUE;
case 25:zr.g_2.e((IsSuccessResponse)obj,"it");return Boolean.TRUE;
// Only getUsers() is read. Each user summary is mapped through RestModelMapper.mapAttendeeSummary
// in page order, and an empty page gives an empty list.
case 26:{PaginatedUsersResponse paginatedUsersResponse=(PaginatedUsersResponse)obj;zr.g_2.e(paginatedUsersResponse,"it");Iterable<UserSummaryResponse> users=paginatedUsersResponse.getUsers();RestModelMapper restModelMapper=RestModelMapper.INSTANCE;ArrayList mappedUsers=new ArrayList(k_2.q(users,10));
for(UserSummaryResponse userSummaryResponse:users)
{mappedUsers.add(restModelMapper.mapAttendeeSummary(userSummaryResponse));}return mappedUsers;}
case 27:zr.g_2.e((Response)obj,"it");return Boolean.TRUE;
case 28:zr.g_2.e((BralaVoDeleteCommentResponse)obj,"it");return Boolean.TRUE;
default:zr.g_2.e((IsSuccessResponse)obj,"it");return Boolean.TRUE;
}}

/**
 * Each branch only casts and returns, so a wrong type throws ClassCastException. Modes 7, 8 and 20
 * take a Boolean, mode 21 takes a PagedUsersDomainModel, and every other mode, listed or default,
 * takes a Throwable.
 */
@Override
public final void accept(Object obj)
{switch(this.mode)
{
case 3:{Throwable error=(Throwable)obj;return;}
case 4:{Throwable error=(Throwable)obj;return;}
case 5:{Throwable error=(Throwable)obj;return;}
case 6:{Throwable error=(Throwable)obj;return;}
case 7:{Boolean flag=(Boolean)obj;return;}
case 8:{Boolean flag=(Boolean)obj;return;}
case 10:{Throwable error=(Throwable)obj;return;}
case 11:{Throwable error=(Throwable)obj;return;}
case 12:{Throwable error=(Throwable)obj;return;}
case 13:{Throwable error=(Throwable)obj;return;}
case 16:{Throwable error=(Throwable)obj;return;}
case 18:{Throwable error=(Throwable)obj;return;}
case 19:{Throwable error=(Throwable)obj;return;}
case 20:{Boolean flag=(Boolean)obj;return;}
case 21:{PagedUsersDomainModel pagedUsersDomainModel=(PagedUsersDomainModel)obj;return;}
case 22:{Throwable error=(Throwable)obj;return;}
default:{Throwable error=(Throwable)obj;return;}
}}

/**
 * Two events match only when their int event ids are equal and zr.g_2.a holds for their updatedAt
 * values. For example, ids 5 and 5 with different updatedAt values give false, so a newer copy of
 * the same event counts as a change.
 */
@Override
public final boolean b(Object obj,Object obj2)
{EventWithComponentsDomainModel eventWithComponentsDomainModel=(EventWithComponentsDomainModel)obj;EventWithComponentsDomainModel eventWithComponentsDomainModel2=(EventWithComponentsDomainModel)obj2;zr.g_2.e(eventWithComponentsDomainModel,"event1");zr.g_2.e(eventWithComponentsDomainModel2,"event2");EventDomainModel event=eventWithComponentsDomainModel.event;int eventId=event.eventId;EventDomainModel event2=eventWithComponentsDomainModel2.event;return eventId==event2.eventId&&zr.g_2.a(event.updatedAt,event2.updatedAt);}

/**
 * Any int is accepted; a value outside 0 to 29 reaches both defaults.
 */
public SpeakersRecyclerAdapter(int i)
{this.mode=i;}}
