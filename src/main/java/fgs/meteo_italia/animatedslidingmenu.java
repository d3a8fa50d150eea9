/*
 * Builds a side menu panel over an activity and reports row taps back to a caller's sub.
 * _initialize must run first: it creates the panel, its background image, an optional title label
 * and the list, and leaves the panel hidden. _additem and _setmenustyle fill and style the list,
 * while _showmenu and _closemenu toggle the panel and keep _menuvisible in step. A tap on a row
 * reaches _lvmenu_itemclick, which closes the menu and calls the sub named by _eventname plus
 * "_click" in _module with that row's value.
 */
package fgs.meteo_italia;


import anywheresoftware.b4a.BA;

public class animatedslidingmenu {
/**
 * The BA context of this instance; it stays null until innerInitialize runs, so IsInitialized
 * reports whether _initialize has been called.
 */
public BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.ListViewWrapper _lvmenu = null;
public Object _module = null;
public String _eventname = "";
public boolean _menuvisible = false;
public void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this);
ba.loadHtSubs(this.getClass());
}
}
public boolean IsInitialized() {
return ba != null;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _activity,Object _callbackmodule,String _title,String _callbackevent,String _subtitle,int _left,int _width,int _backcolor,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _background) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ImageViewWrapper _imgbackground = null;
int _top = 0;
// Calling _initialize again first takes the old panel off its parent, so only one menu panel stays
// on the activity.
if (_menupanel != null && _menupanel.IsInitialized()) { 
_menupanel.RemoveView();};
_module = _callbackmodule;
_eventname = _callbackevent;
_menuvisible = anywheresoftware.b4a.keywords.Common.False;
_menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_menupanel.Initialize(ba,"");
_menupanel.setColor(_backcolor);
// The panel spans the full screen height at the given left edge and width, both in pixels.
_activity.AddView((android.view.View)(_menupanel.getObject()),_left,(int) (0),_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_imgbackground = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgbackground.Initialize(ba,"");
if (_background.IsInitialized()) { 
_imgbackground.setBitmap(_background.getObject());};
_imgbackground.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_menupanel.AddView((android.view.View)(_imgbackground.getObject()),(int) (0),(int) (0),_width,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
// the two texts head the menu; an empty text shows nothing
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle.Initialize(ba,"");
// Trim drops the line break when one of the two texts is empty, so a title alone stays centred.
_lbltitle.setText(BA.ObjectToCharSequence((_title+anywheresoftware.b4a.keywords.Common.CRLF+_subtitle).trim()));
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setTextSize((float) (18));
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Example: title "Menu" with an empty subtitle gives a 60 dip header and the list starts 60 dip
// down; with both empty _top stays 0 and the list fills the whole panel.
if ((_title+_subtitle).length()>0) { 
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_menupanel.AddView((android.view.View)(_lbltitle.getObject()),(int) (0),(int) (0),_width,_top);
 };
_lvmenu = new anywheresoftware.b4a.objects.ListViewWrapper();
// The event prefix "lvMenu" ties row taps to _lvmenu_itemclick.
_lvmenu.Initialize(ba,"lvMenu");
_menupanel.AddView((android.view.View)(_lvmenu.getObject()),(int) (0),_top,_width,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_top));
_menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _additem(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _icon,String _text,int _textcolor,int _backcolor,Object _value) throws Exception{
// The value given here is what _lvmenu_itemclick later passes to the callback; each row's second
// line is left empty.
_lvmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence(_text),BA.ObjectToCharSequence(""),(android.graphics.Bitmap)(_icon.getObject()),_value);
// These label settings go to the list's single two-lines-and-bitmap layout, so they hold for every
// such row and the latest call decides them.
_lvmenu.getTwoLinesAndBitmap().Label.setTextColor(_textcolor);
_lvmenu.getTwoLinesAndBitmap().Label.setColor(_backcolor);
return "";
}
public String  _setmenustyle(int _backcolor,int _textcolor,int _gravity,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
_lvmenu.getTwoLinesAndBitmap().Label.setColor(_backcolor);
_lvmenu.getTwoLinesAndBitmap().Label.setTextColor(_textcolor);
// Vertical centring is always added, so a left gravity, for example, gives text at the left edge
// centred in the row's height.
_lvmenu.getTwoLinesAndBitmap().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(_gravity,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lvmenu.getTwoLinesAndBitmap().Label.setTextSize((float) (18));
return "";
}
public String  _showmenu(String _mode) throws Exception{
// Brought to front so the menu covers views added to the activity after it.
_menupanel.BringToFront();
_menupanel.setVisible(anywheresoftware.b4a.keywords.Common.True);
if ((_mode).equals("Fade")) { 
// For "Fade" the alpha drops to 0 at once and then rises to 1 over 400 ms; any other mode shows
// the panel without animation.
_menupanel.SetAlphaAnimated((int) (0),(float) (0));
_menupanel.SetAlphaAnimated((int) (400),(float) (1));
 };
_menuvisible = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public String  _closemenu() throws Exception{
_menupanel.setVisible(anywheresoftware.b4a.keywords.Common.False);
_menuvisible = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public String  _lvmenu_itemclick(int _position,Object _value) throws Exception{
_closemenu();
// Example: _eventname "Menu" calls the sub Menu_click in _module; the menu is closed before the
// call, so the callback already sees it hidden.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_module,_eventname+"_click",_value);
return "";
}
}
