// Page script of the thin beans (oracle.dss.thin.*): the functions that their HTML calls besides
// the page framework's caboSubmitForm. Loaded once per page, from <context>/bi/bicore.js
// (CaboUtils.getBICoreScriptBean).

// A crosstab navigation list (rows or columns to move by) was changed. The same list is shown
// above and below the crosstab (first and second, which are the list's options when the list is
// shown once); both show the same choice. The separator between the size choices (the first
// numOptions) and the layer and level choices is not a choice: the list goes back to its
// previous choice.
function bi_navOnChange(choice, first, second, numOptions)
{
  if (choice.options[choice.selectedIndex].value == "null")
    choice.selectedIndex = (choice.biLastIndex != null) ? choice.biLastIndex : 0;
  choice.biLastIndex = choice.selectedIndex;

  var lists = [first, second];
  for (var i = 0; i < lists.length; i++)
  {
    var list = lists[i];
    if (list && list != choice && list.options)
    {
      list.selectedIndex = choice.selectedIndex;
      list.biLastIndex = choice.selectedIndex;
    }
  }
}

// Opens a window of the given size (size.width, size.height) over parentWindow and returns it.
// url may be empty (the caller writes the window's content); modal asks to keep the window on
// top of its parent; kind and features are more window features.
function openWindow(parentWindow, url, name, size, modal, kind, features)
{
  var spec = "resizable=yes,scrollbars=yes";
  if (size)
  {
    if (size.width)
      spec += ",width=" + size.width;
    if (size.height)
      spec += ",height=" + size.height;
  }
  if (modal)
    spec += ",dependent=yes";
  if (features)
    spec += "," + features;
  var win = parentWindow.open(url ? url : "", name ? name : "", spec);
  if (win && win.focus)
    win.focus();
  return win;
}

// Shows a tooltip next to the mouse (an image map area of a graph).
function showtip(element, event, text)
{
  var tip = document.getElementById("biTooltip");
  if (!tip)
  {
    tip = document.createElement("div");
    tip.id = "biTooltip";
    tip.style.position = "absolute";
    tip.style.border = "1px solid #000000";
    tip.style.background = "#ffffe1";
    tip.style.padding = "2px";
    tip.style.font = "8pt sans-serif";
    tip.style.zIndex = 1000;
    document.body.appendChild(tip);
  }
  tip.innerHTML = "";
  tip.appendChild(document.createTextNode(text));
  var e = event ? event : window.event;
  var x = e.pageX != null ? e.pageX : e.clientX + document.body.scrollLeft;
  var y = e.pageY != null ? e.pageY : e.clientY + document.body.scrollTop;
  tip.style.left = (x + 12) + "px";
  tip.style.top = (y + 12) + "px";
  tip.style.visibility = "visible";
}

// Hides the tooltip of showtip.
function hidetip()
{
  var tip = document.getElementById("biTooltip");
  if (tip)
    tip.style.visibility = "hidden";
}

// The rotate tool: three lists, the operation (move or swap), the source and the target. Their
// options come from arrays the tool writes into the page:
//   edgeNames, edgeVals        the edges ("0" columns, "1" rows, "2" pages) and their labels
//   dimNames, dimVals          the dimensions and their labels; a value is the edge ("9" when
//                              the dimension is alone on its edge) followed by the dimension name
//   tgtEdgeNames               the labels of the edges as move targets ("to Rows")
//   tgtDimNames, tgtDimVals    the places before ("0" + name) or after ("1" + name) a dimension
//   swpEdgeNames, swpDimNames  the labels of the edges and dimensions as swap targets
// Moving takes a dimension to an edge or a place; swapping exchanges two edges or two
// dimensions (the target value is the dimension name).

// Fills a list with the labels and values; entries with an empty label are left out.
function bi_fillList(list, names, values)
{
  list.options.length = 0;
  for (var i = 0; i < names.length && i < values.length; i++)
  {
    if (names[i] != null && names[i].length > 0)
      list.options[list.options.length] = new Option(names[i], values[i]);
  }
  if (list.options.length > 0)
    list.selectedIndex = 0;
}

// Whether the operation list of the rotate tool that the source list belongs to is at swap.
function bi_isRotateSwap(source)
{
  var op = source.form ? source.form.elements[source.name.replace(/^bi_from/, "bi_op")] : null;
  if (!op || op.selectedIndex < 0)
    return false;
  return op.options[op.selectedIndex].value == "swap";
}

// The operation changed: the sources are the edges and dimensions (swap) or the dimensions that
// can move (move); the targets follow the first source.
function handleOperationChange(op, swapValue, source, target, dimNames, dimVals, edgeNames,
                               edgeVals, tgtDimNames, tgtDimVals, tgtEdgeNames, swpDimNames,
                               swpEdgeNames)
{
  var swap = op.options[op.selectedIndex].value == swapValue;
  var names = [];
  var values = [];
  var i;
  if (swap)
  {
    for (i = 0; i < edgeVals.length; i++)
    {
      names[names.length] = edgeNames[i];
      values[values.length] = edgeVals[i];
    }
  }
  for (i = 0; i < dimVals.length; i++)
  {
    if (swap || dimVals[i].charAt(0) != "9")
    {
      names[names.length] = dimNames[i];
      values[values.length] = dimVals[i];
    }
  }
  bi_fillList(source, names, values);
  handleSourceSelectionChange(source, target, tgtDimNames, tgtDimVals, tgtEdgeNames, edgeVals,
                              swpDimNames, dimVals, swpEdgeNames);
}

// The source changed: the targets are the other edges or dimensions (swap), or the edges and
// the places before or after the other dimensions (move).
function handleSourceSelectionChange(source, target, tgtDimNames, tgtDimVals, tgtEdgeNames,
                                     edgeVals, swpDimNames, dimVals, swpEdgeNames)
{
  var names = [];
  var values = [];
  var i;
  if (source.selectedIndex < 0)
  {
    target.options.length = 0;
    return;
  }
  var value = source.options[source.selectedIndex].value;
  if (bi_isRotateSwap(source))
  {
    if (value.length == 1)
    {
      for (i = 0; i < edgeVals.length; i++)
      {
        if (edgeVals[i] != value)
        {
          names[names.length] = swpEdgeNames[i];
          values[values.length] = edgeVals[i];
        }
      }
    }
    else
    {
      for (i = 0; i < dimVals.length; i++)
      {
        if (dimVals[i] != value)
        {
          names[names.length] = swpDimNames[i];
          values[values.length] = dimVals[i].substring(1);
        }
      }
    }
  }
  else
  {
    var name = value.substring(1);
    for (i = 0; i < edgeVals.length; i++)
    {
      names[names.length] = tgtEdgeNames[i];
      values[values.length] = edgeVals[i];
    }
    for (i = 0; i < tgtDimVals.length; i++)
    {
      if (tgtDimVals[i].substring(1) != name)
      {
        names[names.length] = tgtDimNames[i];
        values[values.length] = tgtDimVals[i];
      }
    }
  }
  bi_fillList(target, names, values);
}

// The view type tool: fills the graph subtype list with the subtypes of the chosen graph type
// (labels and values) and selects the option of the given value, else the first option.
function populateChoice(list, names, values, selectedValue)
{
  bi_fillList(list, names, values);
  for (var i = 0; i < list.options.length; i++)
  {
    if (list.options[i].value == selectedValue)
      list.selectedIndex = i;
  }
}
